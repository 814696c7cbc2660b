/*
 * One shared manager collects the permissions the manifest declares and checks each one. It
 * reports the ones already granted to the given action and queues the action, then asks the system
 * for the rest. The activity must hand the system's answer to notifyPermissionsChange, which feeds
 * each queued action until it finishes. An action leaves the queue only once its onResult returns
 * true.
 */
package com.alrirel.microschoolparent.permission;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Asks for the permissions that the manifest declares and routes the answers that the activity
 * passes on (notifyPermissionsChange) to the waiting actions.
 */
public class PermissionsManager {
    /**
     * Passed to requestPermissions; notifyPermissionsChange does not check it.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager mInstance;

    /**
     * Actions waiting for answers; each is removed once its onResult returns true.
     */
    private final List<PermissionsResultAction> mPendingActions = new ArrayList<>(1);

    private PermissionsManager() {
    }

    public static synchronized PermissionsManager getInstance() {
        if (mInstance == null) {
            mInstance = new PermissionsManager();
        }
        return mInstance;
    }

    /**
     * Requests every manifest permission not yet granted; the action hears onGranted at once when
     * there is none.
     */
    public synchronized void requestAllManifestPermissionsIfNecessary(Activity activity, PermissionsResultAction action) {
        String[] declared = getManifestPermissions(activity);
        List<String> missing = new ArrayList<>();
        for (String permission : declared) {
            // Below Android M nothing is added, so every declared permission is reported as
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (action != null) {
            action.registerPermissions(declared);
        }
        if (missing.isEmpty()) {
            if (action != null) {
                for (String permission : declared) {
                    action.onResult(permission, Permissions.GRANTED);
                }
                // With nothing declared, an answer for "" still finishes the action: its set is
                // empty, so it calls onGranted.
                if (declared.length == 0) {
                    action.onResult("", Permissions.GRANTED);
                }
            }
            return;
        }
        // Granted permissions are reported first, so only the missing ones remain for the system's
        // answer. Example: declared A, B and C with only B missing; A and C are removed, and the
        // action waits for B.
        if (action != null) {
            for (String permission : declared) {
                if (!missing.contains(permission)) {
                    action.onResult(permission, Permissions.GRANTED);
                }
            }
            mPendingActions.add(action);
        }
        // The request is made even when action is null; the answer then has no action to reach.
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Passes the answers of a permission request on to the waiting actions. */
    public synchronized void notifyPermissionsChange(String[] permissions, int[] results) {
        // Using the shorter length keeps both indexes in range if the arrays differ in size.
        int size = Math.min(permissions.length, results.length);
        Iterator<PermissionsResultAction> iterator = mPendingActions.iterator();
        while (iterator.hasNext()) {
            PermissionsResultAction action = iterator.next();
            for (int n = 0; n < size; n++) {
                // An action stops at the answer that finishes it and is removed; an action still
                // waiting stays queued for the next call.
                if (action.onResult(permissions[n], results[n])) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    private static String[] getManifestPermissions(Activity activity) {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            // Falls back to an empty array when the manifest declares nothing or the package
            // lookup fails.
            if (info.requestedPermissions != null) {
                return info.requestedPermissions;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new String[0];
    }
}
