package com.alrirel.microschoolparent;

import com.qualerix.mobile.cloud.RobotCloud;

import java.io.IOException;

/**
 * The app as Robolectric starts it in tests (it picks the "Test" application beside the manifest's):
 * the robot SDK's cloud stand-in runs, and its address settings are set, before the SDK first reads them.
 */
public class TestUsiApplication extends UsiApplication {

    @Override
    public void onCreate() {
        try {
            RobotCloud.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
