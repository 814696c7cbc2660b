package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.qualerix.mobile.cloud.RobotCloud;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.channel.ChannelService;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Starts the robot cloud stand-in, lets MqttAndroidClient bind paho's MQTT service as Android
 * would, and initialises the SDK the way UsiApplication does.
 */
final class SdkHarness {

    private static ServiceController<ChannelService> channel;
    private static int starts;

    private SdkHarness() {
    }

    static RobotCloud start() throws Exception {
        RobotCloud cloud = RobotCloud.shared();
        channel = null;
        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
        final Calls calls = new Calls();
        QualerixMobileSDK.init(app, "app-key", "app-secret", "access-key", new SDKInitCompletedCallback() {
            @Override
            public void onInitSuccess() {
                calls.add("init");
            }

            @Override
            public void onInitFailed(String errorCode, String errorMsg) {
                calls.add("failed " + errorCode);
            }
        });
        assertEquals("init", calls.next());
        return cloud;
    }

    /** Runs and stops the services the SDK asked Android to start or stop (the MQTT channel). */
    static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            if (channel != null && ChannelService.class.getName().equals(intent.getComponent().getClassName())) {
                channel.destroy();
                channel = null;
            }
        }
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (ChannelService.class.getName().equals(intent.getComponent().getClassName())) {
                if (channel == null) {
                    channel = Robolectric.buildService(ChannelService.class, intent).create();
                }
                channel.withIntent(intent).startCommand(0, ++starts);
            }
        }
    }

    /** Signs out, as the user does before another one signs in; the channel is released. */
    static void signOut() throws Exception {
        final Calls calls = new Calls();
        QualerixMobileSDK.account.logout(new ILogoutResultCallback() {
            @Override
            public void onLogoutSucceed() {
                calls.add("logout");
            }

            @Override
            public void onLogoutFailed(String errorCode, String errorMsg) {
                calls.add("failed " + errorCode);
            }
        });
        assertEquals("logout", calls.next());
    }

    /** Signs in with a vendor account token, as the app's robot page does; returns the user id. */
    static String signIn(String companyUserId) throws Exception {
        final Calls calls = new Calls();
        QualerixMobileSDK.account.thirdpartyLogin(companyUserId, "vendor-token", new ILoginResultCallback() {
            @Override
            public void onLoginSucceed() {
                calls.add("login");
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                calls.add("failed " + errorCode);
            }
        });
        assertEquals("login", calls.next());
        return QualerixMobileSDK.account.getUserId();
    }
}
