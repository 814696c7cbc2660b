/*
 * Sets up a real MQTT path for the channel code. setUp starts an in-process broker on a free local
 * port, sets system properties pointing at it and at a cloud that SdkHarness serves, registers
 * paho's MqttService for binding, logs in and connects a second client that plays the robot. A
 * publish through ChannelManager asks Android to start ChannelService; startRequestedService plays
 * Android's part, after which the service gets credentials from the registry, connects and sends
 * the queued publishes. Messages the robot publishes back arrive on the EventBus, where this class
 * collects them in order. tearDown releases the library, destroys the service, waits for the
 * client to clear and then stops the broker.
 */
package com.qualerix.mobile.lib.xbase.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.qualerix.mobile.lib.LibInitializer;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelMessageBean;
import com.qualerix.mobile.lib.entity.bean.channel.ChannelPublishBean;
import com.qualerix.mobile.lib.entity.event.channel.EventDevicePong;
import com.qualerix.mobile.sdk.SdkHarness;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The remote channel against a moquette broker on 127.0.0.1: the registry hands out the MQTT
 * credentials, the channel service connects and subscribes, and publishes reach the robot's topic.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ChannelTest {

    private Server broker;
    private ServiceController<ChannelService> channelService;
    private MqttClient robot;
    /**
     * Topic and payload of each message the robot receives, joined by a space; synchronized
     * because paho calls back on its own thread.
     */
    private final List<String> robotInbox = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Bodies posted to the registry endpoint, checked later for the access token.
     */
    private final List<String> registryBodies = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Pongs and raw channel messages from the EventBus subscribers, in arrival order.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<Object>());

    @Before
    public void setUp() throws Exception {
        Properties props = new Properties();
        props.setProperty(BrokerConstants.HOST_PROPERTY_NAME, "127.0.0.1");
        int port;
        // Binding port 0 borrows a free port; the socket is closed again so the broker can bind
        // that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        props.setProperty(BrokerConstants.PORT_PROPERTY_NAME, String.valueOf(port));
        // The websocket listener is off and anonymous access is on, so the broker accepts the
        // username and token from the registry without checking them.
        props.setProperty(BrokerConstants.WEB_SOCKET_PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        props.setProperty(BrokerConstants.ALLOW_ANONYMOUS_PROPERTY_NAME, "true");
        // State is kept in memory only, and no telemetry is sent.
        props.setProperty(BrokerConstants.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        props.setProperty(BrokerConstants.ENABLE_TELEMETRY_NAME, "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(props));
        String brokerUrl = "tcp://127.0.0.1:" + port;
        System.setProperty("qualerix.url.wormholeSocketUrl", brokerUrl);

        Application app = RuntimeEnvironment.getApplication();
        okhttp3.mockwebserver.MockWebServer cloud = SdkHarness.startLibrary(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The registry answers with the MQTT username and token; the body is kept for the
                // access-token check.
                if ("/api/registryByToken".equals(request.getPath())) {
                    registryBodies.add(request.getBody().readUtf8());
                    return new MockResponse().setBody("{\"username\":\"mobile-user-1\",\"token\":\"mqtt-token\"}");
                }
                // Every other path, the login included, gets the token response with access-1 and
                // user-1.
                return new MockResponse().setBody("{\"access_token\":\"access-1\",\"refresh_token\":\"refresh-1\","
                        + "\"expires_in\":7200,\"user_id\":\"user-1\"}");
            }
        });
        // Set only now, because the port comes from the cloud server that startLibrary returned.
        System.setProperty("qualerix.url.wormholeRegistryByTokenUrl",
                "http://127.0.0.1:" + cloud.getPort() + "/api/registryByToken");

        // Android binds paho's client service for MqttAndroidClient.
        MqttService mqttService = Robolectric.buildService(MqttService.class).create().get();
        // Robolectric hands back this binder whenever the application binds MqttService.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                mqttService.onBind(new Intent()));

        SdkHarness.login();

        // The robot is a plain paho client on the same broker, with in-memory persistence.
        robot = new MqttClient(brokerUrl, "robot-1", new MemoryPersistence());
        robot.connect();
        // The + wildcard matches any device type, so every publish for robot-1's rc topic lands
        // here.
        robot.subscribe("u/user-1/deviceType/+/deviceId/robot-1/rc", (topic, message) ->
                robotInbox.add(topic + " " + new String(message.getPayload(), "UTF-8")));
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        // the library releases the channel, and Android destroys the stopped service
        LibInitializer.release();
        // Only a test that started the service has a controller to destroy; the wait then lasts
        // until ChannelManager has dropped its client.
        if (channelService != null) {
            channelService.destroy();
            SdkHarness.await(() -> ChannelManager.getInstance().getClient() == null);
        }
        robot.disconnect();
        // The broker stops last, after both clients are gone.
        broker.stopServer();
    }

    @Subscribe
    public void onEvent(EventDevicePong pong) {
        events.add(pong);
    }

    @Subscribe
    public void onEvent(ChannelMessageBean message) {
        events.add(message);
    }

    /** Android creates the service that the channel asked for. */
    private void startRequestedService() {
        // Takes the next start request the shadow application recorded; checking its class makes
        // sure ChannelService was the one asked for.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull("the channel service was not started", started);
        assertEquals(ChannelService.class.getName(), started.getComponent().getClassName());
        // Robolectric creates the service from that intent and calls onStartCommand with flags 0
        // and start id 1.
        channelService = Robolectric.buildService(ChannelService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void aPublishBeforeTheConnectionIsKeptAndSentOnceConnected() throws Exception {
        final AtomicReference<String> sent = new AtomicReference<>();
        // Made before any service or connection exists.
        ChannelManager.getInstance().publishBean(ChannelPublishBean.builder().deviceId("robot-1")
                .deviceTypeId("type-1").topic("get_volume").text("{\"v\":1}").build(), new IChannelPublishCallback() {
                    @Override
                    public void onSucceed() {
                        sent.set("ok");
                    }

                    @Override
                    public void onFailed() {
                        sent.set("failed");
                    }
                });
        // Only peeks, leaving the start request for startRequestedService to take.
        SdkHarness.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // While there is no connection the publish waits in the queue; pendingPublishes is read
        // directly because the test is in the same package.
        assertEquals(1, ChannelManager.getInstance().pendingPublishes.size());

        startRequestedService();
        SdkHarness.await(() -> sent.get() != null);
        assertEquals("ok", sent.get());
        // The registry request carries access-1, the token from the login.
        assertTrue(registryBodies.get(0), registryBodies.get(0).contains("access-1"));
        assertEquals(0, ChannelManager.getInstance().pendingPublishes.size());

        SdkHarness.await(() -> !robotInbox.isEmpty());
        String delivered = robotInbox.get(0);
        // It lands on robot-1's rc topic, with the device type filled in from the bean.
        assertTrue(delivered, delivered.startsWith("u/user-1/deviceType/type-1/deviceId/robot-1/rc "));
        JsonObject json = new Gson().fromJson(delivered.substring(delivered.indexOf(' ') + 1), JsonObject.class);
        assertEquals("get_volume", json.get("topic").getAsString());
        assertEquals("{\"v\":1}", json.get("text").getAsString());
        // The envelope names the target device under reviceDevice.
        assertEquals("robot-1", json.getAsJsonObject("reviceDevice").get("deviceId").getAsString());
    }

    @Test
    public void aMessageFromTheRobotIsDispatchedOnce() throws Exception {
        // A null callback is passed; the ping only serves to start the service and bring up the
        // connection.
        ChannelManager.getInstance().publishBean(ChannelPublishBean.builder().deviceId("robot-1")
                .deviceTypeId("type-1").topic("ping").build(), null);
        SdkHarness.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        startRequestedService();
        // The ping reaching the robot shows that the library is connected before the robot
        // publishes.
        SdkHarness.await(() -> !robotInbox.isEmpty());

        String pong = "{\"messageId\":\"m-1\",\"topic\":\"version\",\"text\":\"1.2.3\","
                + "\"sourceDevice\":{\"deviceId\":\"robot-1\"},\"reviceDevice\":{\"accountId\":\"user-1\"}}";
        // Sent to the user's rc topic; sourceDevice names the sender and text holds the version.
        robot.publish("u/user-1/rc", new MqttMessage(pong.getBytes("UTF-8")));
        // One message yields two events, the pong first and then the raw ChannelMessageBean.
        SdkHarness.await(() -> events.size() >= 2);
        EventDevicePong event = (EventDevicePong) events.get(0);
        assertEquals("robot-1", event.getFrom());
        assertEquals("1.2.3", event.getText());

        // the repeated message id is dropped: after it, only the next message's pong and raw message come
        robot.publish("u/user-1/rc", new MqttMessage(pong.getBytes("UTF-8")));
        // Sent right after the duplicate on the same topic, so the m-2 events come after any
        // events the duplicate would have caused.
        robot.publish("u/user-1/rc", new MqttMessage(pong.replace("m-1", "m-2").replace("1.2.3", "1.2.4").getBytes("UTF-8")));
        SdkHarness.await(() -> events.size() >= 4);
        assertEquals("1.2.4", ((EventDevicePong) events.get(2)).getText());
        assertEquals(4, events.size());
    }
}
