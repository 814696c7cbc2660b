/*
 * Drives PermissionsManager on a Robolectric activity whose package claims to request INTERNET and
 * CAMERA. The first request should ask only for the ungranted CAMERA and report the refusal. Once
 * CAMERA is granted, a second request should report success.
 */
package com.alrirel.microschoolparent.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every screen asks, through BaseActivity, for the manifest's permissions that are not granted
 * yet, and hears whether they all were.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsManagerTest {

    /**
     * Appends every callback to answer, so an extra or repeated call shows up as joined text.
     */
    private static class Result extends PermissionsResultAction {
        String answer = "";

        @Override
        public void onGranted() {
            answer += "granted";
        }

        @Override
        public void onDenied(String permission) {
            answer += "denied " + permission;
        }
    }

    @Test
    public void aRefusedPermissionIsReportedAndGrantedOnesPassAtOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo info = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName());
        // Overwrites the installed package's requested permissions, which the manager reads as the
        // manifest's list.
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET, Manifest.permission.CAMERA};
        // a normal permission is granted on install
        shadowOf(activity).grantPermissions(Manifest.permission.INTERNET);

        Result first = new Result();
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(activity, first);
        // Only permissions not yet granted are passed to the system request.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(1, asked.length);
        assertEquals(Manifest.permission.CAMERA, asked[0]);
        // Hands the manager a denied result for the asked permission, as the system request would
        // return it.
        PermissionsManager.getInstance().notifyPermissionsChange(asked, new int[]{PackageManager.PERMISSION_DENIED});
        // Runs anything the manager posted to the main looper before the answer is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("denied " + Manifest.permission.CAMERA, first.answer);

        shadowOf(activity).grantPermissions(Manifest.permission.CAMERA);
        Result second = new Result();
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(activity, second);
        shadowOf(Looper.getMainLooper()).idle();
        // With both permissions granted, onGranted runs and onDenied does not.
        assertEquals("granted", second.answer);
    }
}
