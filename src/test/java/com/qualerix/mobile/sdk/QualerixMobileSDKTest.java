/*
 * Covers QualerixMobileSDK.init and debug() against RobotCloud.shared(). The first test waits for
 * init to report, checks that the five manager fields are set, switches to the daily environment,
 * and shows that requests still reach the cloud by asking it for an SMS code. The second test
 * shows init refusing an empty app secret. Callbacks write to Calls, and next() keeps running the
 * main looper until one has answered. After each test the environment goes back to release, so the
 * effect of debug() does not carry into other tests.
 */
package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qualerix.mobile.cloud.RobotCloud;
import com.qualerix.mobile.lib.xbase.account.callback.IGetScodeResultCallback;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.config.ServerConfig;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** K1: init and debug(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QualerixMobileSDKTest {

    private RobotCloud cloud;

    /** Before the SDK reads its addresses, so that they point at the stand-in. */
    @Before
    public void startCloud() throws Exception {
        cloud = RobotCloud.shared();
    }

    @After
    public void releaseEnvironment() {
        ServerConfig.setAppEnv("release");
    }

    @Test
    public void k1InitReportsSuccessWithEveryManagerReadyAndDebugSwitchesToTheDailyCloud() throws Exception {
        final Calls calls = new Calls();
        QualerixMobileSDK.init(RuntimeEnvironment.getApplication(), "app-key", "app-secret", "access-key",
                new SDKInitCompletedCallback() {
                    @Override
                    public void onInitSuccess() {
                        // Adds "ready true" only if all five managers are set at the moment
                        // success is reported, so one string checks both the callback and the
                        // setup.
                        calls.add("ready " + (QualerixMobileSDK.account != null && QualerixMobileSDK.device != null
                                && QualerixMobileSDK.binder != null && QualerixMobileSDK.vui != null
                                && QualerixMobileSDK.skill != null));
                    }

                    @Override
                    public void onInitFailed(String errorCode, String errorMsg) {
                        calls.add("failed " + errorCode);
                    }
                });
        assertEquals("ready true", calls.next());
        assertEquals("app-key", QualerixMobileSDK.getAppKey());

        QualerixMobileSDK.debug();

        assertEquals("daily", ServerConfig.getAppEnv());
        assertTrue(AppInfoHolder.Companion.getInfo().getDebug());
        // Sent after debug(), so the test passes only if requests in the daily setting still reach
        // this cloud.
        QualerixMobileSDK.account.getScode("13800000009", new IGetScodeResultCallback() {
            @Override public void onGetScodeSucceed() { calls.add("sent"); }
            @Override public void onGetScodeFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("sent", calls.next());
        // The cloud holds a code for this number, which shows the request arrived there.
        assertTrue(cloud.lastScode("13800000009") != null);
    }

    @Test
    public void initWithoutAppSecretFailsWithMissingArguments() throws Exception {
        final Calls calls = new Calls();
        // The third argument, appSecret, is empty.
        QualerixMobileSDK.init(RuntimeEnvironment.getApplication(), "app-key", "", "access-key",
                new SDKInitCompletedCallback() {
                    @Override
                    public void onInitSuccess() {
                        calls.add("init");
                    }

                    @Override
                    public void onInitFailed(String errorCode, String errorMsg) {
                        calls.add(errorCode + ": " + errorMsg);
                    }
                });
        // The expected message contains a full-width colon and must match it exactly.
        assertEquals("miss_arguments: miss argument： appSecret", calls.next());
    }
}
