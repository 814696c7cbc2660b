package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.qualerix.mobile.cloud.RobotCloud;
import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.base.protobuf.ParameterPBWrap.ParameterPB;
import com.qualerix.mobile.lib.base.protobuf.RapiReqPBWrap.RapiReqPB;
import com.qualerix.mobile.lib.base.protobuf.RapiResPBWrap.RapiResPB;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.app.AppInfo;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;
import com.qualerix.mobile.lib.xbase.binder.BinderConstant;
import com.qualerix.mobile.lib.xbase.channel.ChannelService;
import com.qualerix.mobile.sdk.callback.SDKInitCompletedCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.eclipse.paho.android.service.MqttService;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * The SDK's tests' one harness. The SDK's calls run against the robot cloud stand-in: it lets
 * MqttAndroidClient bind paho's MQTT service as Android would, and initialises the SDK the way
 * UsiApplication does. The library's rules run against a local HTTP server whose answers the test
 * gives, reached as 127.0.0.1 for the account service and as localhost for RAPI (the SDK routes
 * responses by host). A robot's side of the Bluetooth link is {@link GattRobot}.
 */
public final class SdkHarness {

    public static final String APP_KEY = "test-key";
    public static final String APP_SECRET = "test-secret";

    private static ServiceController<ChannelService> channel;
    private static int starts;
    private static MockWebServer server;
    private static volatile Dispatcher dispatcher;

    private SdkHarness() {
    }

    public static RobotCloud start() throws Exception {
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
    public static String signIn(String companyUserId) throws Exception {
        assertEquals("ok", loginResult(callback -> QualerixMobileSDK.account.thirdpartyLogin(companyUserId, "vendor-token", callback)));
        return QualerixMobileSDK.account.getUserId();
    }

    /** Starts the local server once, points the library's addresses at it, and starts the library. */
    public static MockWebServer startLibrary(Dispatcher answers) throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    return dispatcher.dispatch(request);
                }
            });
            server.start();
            System.setProperty("qualerix.url.releaseAccountUrl", "http://127.0.0.1:" + server.getPort());
            System.setProperty("qualerix.url.rapiServicePrefix", "http://");
            System.setProperty("qualerix.url.rootDomain", "localhost:" + server.getPort());
        }
        dispatcher = answers;
        AppInfoHolder.setInfo(new AppInfo.Builder().appId("com.qualerix.mobile.sdk").appKey(APP_KEY)
                .appSecret(APP_SECRET).versionName("1.3.1").buildType("release").build());
        LibInitializer.init(RuntimeEnvironment.getApplication());
        return server;
    }

    /** What the test's RAPI answers to a request. */
    public interface Rapi {
        RapiResPB.Builder answer(RapiReqPB request) throws Exception;
    }

    /**
     * Starts the library against a server whose RAPI answers as the test says and whose account
     * service signs the test user in as user-1 with session access-1, and refreshes it to access-2;
     * signs the user in.
     */
    public static void startLibrary(final Rapi rapi) throws Exception {
        startLibrary(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("/rapi.do".equals(request.getPath())) {
                    try {
                        RapiResPB response = rapi.answer(RapiReqPB.parseFrom(request.getBody().readByteArray())).build();
                        return new MockResponse().setBody(new Buffer().write(response.toByteArray()));
                    } catch (Exception e) {
                        return new MockResponse().setResponseCode(500);
                    }
                }
                String token = request.getBody().readUtf8().contains("grant_type=refresh_token") ? "access-2" : "access-1";
                return new MockResponse().setBody("{\"access_token\":\"" + token + "\",\"refresh_token\":\"refresh-1\","
                        + "\"expires_in\":7200,\"user_id\":\"user-1\"}");
            }
        });
        assertEquals("ok", login());
    }

    /** A RAPI answer that carries the result. */
    public static RapiResPB.Builder rapiResult(String result) {
        return RapiResPB.newBuilder().setSuccess(true).setResult(ParameterPB.newBuilder().setName("result")
                .setType(ParameterPB.ParaType.type_string).setStringParam(result));
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs the test user in with its password and waits for the answer: "ok" or the error code. */
    public static String login() throws Exception {
        return loginResult(callback -> RKAccountManager.login("13800000000", "secret", callback));
    }

    /** Runs a sign-in call and waits for its answer: "ok" or the error code. */
    public static String loginResult(Consumer<ILoginResultCallback> signIn) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        signIn.accept(new ILoginResultCallback() {
            @Override
            public void onLoginSucceed() {
                result.set("ok");
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                result.set(errorCode);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }

    /** A robot's side of the Bluetooth link: it joins the SDK's framed writes and answers in framed notifications. */
    public static final class GattRobot extends BluetoothGattCallback {
        private final BluetoothGattCallback sdk;
        private final BluetoothGatt gatt;
        private final BluetoothGattCharacteristic characteristic;
        private final ByteArrayOutputStream written = new ByteArrayOutputStream();
        private final BlockingQueue<JSONObject> received = new LinkedBlockingQueue<>();

        /**
         * Takes the device's last link that the SDK opened, offers service ffe1 with the given
         * characteristic (2a07: a version 2 robot, 2a06: version 1) and reports the link connected.
         */
        public GattRobot(BluetoothDevice device, String characteristicUuid) {
            List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
            gatt = gatts.get(gatts.size() - 1);
            BluetoothGattService service = new BluetoothGattService(UUID.fromString(BinderConstant.UUID.SERVICE_UUID),
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            characteristic = new BluetoothGattCharacteristic(UUID.fromString(characteristicUuid),
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(
                    UUID.fromString(BinderConstant.UUID.CLIENT_CHARACTERISTIC_CONFIG), BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
            shadowOf(gatt).addDiscoverableService(service);
            sdk = shadowOf(gatt).getGattCallback();
            shadowOf(gatt).setGattCallback(this);
            sdk.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            sdk.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
            sdk.onDescriptorWrite(gatt, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
            byte[] chunk = c.getValue();
            written.write(chunk, 0, chunk.length);
            byte[] all = written.toByteArray();
            if (all.length == 4 + (((all[2] & 0xff) << 8) | (all[3] & 0xff))) {
                try {
                    received.add(new JSONObject(new String(all, 4, all.length - 4, StandardCharsets.UTF_8)));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                written.reset();
            }
            sdk.onCharacteristicWrite(gatt, c, status);
        }

        /** The next message the SDK wrote, joined from its writes. */
        public JSONObject next() throws InterruptedException {
            JSONObject request = received.poll(20, TimeUnit.SECONDS);
            assertTrue("nothing reached the robot", request != null);
            return request;
        }

        /** Notifies the SDK of the answer, framed and cut into 20-byte notifications. */
        public void answer(String json) {
            byte[] payload = json.getBytes(StandardCharsets.UTF_8);
            byte[] frame = new byte[4 + payload.length];
            frame[0] = 'R';
            frame[1] = 'K';
            frame[2] = (byte) (payload.length >> 8);
            frame[3] = (byte) payload.length;
            System.arraycopy(payload, 0, frame, 4, payload.length);
            for (int i = 0; i < frame.length; i += 20) {
                sdk.onCharacteristicChanged(gatt, characteristic, Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20)));
            }
        }
    }
}
