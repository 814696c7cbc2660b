/*
 * When startCheck must ask the system, it stores its instance in PENDING under a fresh request
 * code. The static onRequestPermissionsResult, which the activity calls, uses that code to find
 * the instance and call its TaskResult. The entry is removed when the answer arrives or when
 * release() runs. A permission that is already held calls consent() at once and registers nothing.
 */
package com.brinoria.photoalbum.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

/**
 * Asks for one permission at run time: PermissionUtils.init(activity).hint(text)
 * .getTaskResult(result).startCheck(permission). consent() runs when it is granted, refuse()
 * (after the hint as a toast) when it is refused. The activity passes its
 * onRequestPermissionsResult on to the static method of the same name.
 */
public class PermissionUtils {
    private static final SparseArray<PermissionUtils> PENDING = new SparseArray<>();
    /**
     * Codes count up from 0x5A0 (1440). The mask keeps each one within 16 bits and wraps after
     * 0xFFFF.
     */
    private static int nextRequestCode = 0x5A0;

    private Activity activity;
    private String hint;
    private TaskResult taskResult;
    private int requestCode;

    private PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    public static PermissionUtils init(Activity activity) {
        return new PermissionUtils(activity);
    }

    public PermissionUtils hint(String hint) {
        this.hint = hint;
        return this;
    }

    public PermissionUtils getTaskResult(TaskResult taskResult) {
        this.taskResult = taskResult;
        return this;
    }

    public PermissionUtils startCheck(String permission) {
        // A permission that is already held never shows the hint.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            if (taskResult != null) {
                taskResult.consent();
            }
            return this;
        }
        synchronized (PENDING) {
            requestCode = nextRequestCode++ & 0xFFFF;
            PENDING.put(requestCode, this);
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return this;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionUtils utils;
        synchronized (PENDING) {
            utils = PENDING.get(requestCode);
            // Removing the entry on read means each code is answered once. Codes that are not in
            // PENDING, including released ones, are ignored.
            PENDING.remove(requestCode);
        }
        if (utils == null || utils.taskResult == null) {
            return;
        }
        // Only the first result is read, and an empty array counts as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            utils.taskResult.consent();
        } else {
            if (utils.hint != null && utils.activity != null) {
                ToastUtils.showToast(utils.activity, utils.hint);
            }
            utils.taskResult.refuse();
        }
    }

    /** Forgets a request whose screen is closing. */
    public void release() {
        synchronized (PENDING) {
            // Removes the entry only while the code still maps to this instance. Clearing
            // taskResult as well makes any answer that still finds this instance do nothing.
            if (PENDING.get(requestCode) == this) {
                PENDING.remove(requestCode);
            }
        }
        activity = null;
        taskResult = null;
    }

    public interface TaskResult {
        void consent();

        void refuse();
    }
}
