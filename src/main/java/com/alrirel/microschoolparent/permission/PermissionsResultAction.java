package com.alrirel.microschoolparent.permission;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Waits for the answers to one permission request: onGranted once every permission is granted, or
 * onDenied for the first one refused. Either is called once, on the main thread.
 */
public abstract class PermissionsResultAction {
    private final Set<String> mPermissions = new HashSet<>(1);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mDone;

    public abstract void onGranted();

    public abstract void onDenied(String permission);

    /** Registers the permissions this action waits for. */
    protected final synchronized void registerPermissions(String[] perms) {
        Collections.addAll(mPermissions, perms);
    }

    /** Takes one answer; returns true once the action is finished. */
    protected final synchronized boolean onResult(String permission, int result) {
        return onResult(permission, result == PackageManager.PERMISSION_GRANTED ? Permissions.GRANTED : Permissions.DENIED);
    }

    protected final synchronized boolean onResult(final String permission, Permissions result) {
        if (mDone) {
            return true;
        }
        mPermissions.remove(permission);
        if (result == Permissions.DENIED) {
            mDone = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onDenied(permission);
                }
            });
        } else if (mPermissions.isEmpty()) {
            mDone = true;
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    onGranted();
                }
            });
        }
        return mDone;
    }
}
