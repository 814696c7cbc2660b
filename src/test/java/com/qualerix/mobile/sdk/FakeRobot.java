package com.qualerix.mobile.sdk;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * A robot bound to a user, on the cloud's MQTT broker: it keeps what the app sends it, answers a
 * ping ("version") with its own, and a list request forwarded to one of its services with the list
 * it holds for that service.
 */
final class FakeRobot {
    final String userId;
    final String rokiId;
    final String typeId;
    final BlockingQueue<JsonObject> received = new LinkedBlockingQueue<>();
    /** service domain → its list as JSON */
    final Map<String, String> lists = new ConcurrentHashMap<>();
    private final MqttClient client;

    FakeRobot(String mqttUrl, String userId, String rokiId, String typeId) throws Exception {
        this.userId = userId;
        this.rokiId = rokiId;
        this.typeId = typeId;
        client = new MqttClient(mqttUrl, rokiId, new MemoryPersistence());
        client.connect();
        client.subscribe("u/" + userId + "/deviceType/+/deviceId/" + rokiId + "/rc", new IMqttMessageListener() {
            @Override
            public void messageArrived(String topic, MqttMessage message) throws Exception {
                JsonObject json = JsonParser.parseString(new String(message.getPayload(), "UTF-8")).getAsJsonObject();
                received.add(json);
                String type = json.get("topic").getAsString();
                if ("version".equals(type)) {
                    send("version", "1.0.0");
                } else if ("forward".equals(type)) {
                    String domain = JsonParser.parseString(json.get("text").getAsString()).getAsJsonObject()
                            .get("domain").getAsString();
                    if (lists.containsKey(domain)) {
                        JsonObject answer = new JsonObject();
                        answer.addProperty("domain", domain);
                        answer.addProperty("title", lists.get(domain));
                        JsonObject forward = new JsonObject();
                        forward.addProperty("domain", "com.qualerix.alarm1");
                        forward.addProperty("content", answer.toString());
                        send("forward", forward.toString());
                    }
                }
            }
        });
    }

    /** Publishes a message to the robot's user, as the robot's channel does. */
    void send(String topic, String text) throws Exception {
        JsonObject from = new JsonObject();
        from.addProperty("deviceId", rokiId);
        from.addProperty("deviceTypeId", typeId);
        JsonObject to = new JsonObject();
        to.addProperty("accountId", userId);
        JsonObject message = new JsonObject();
        message.addProperty("messageId", java.util.UUID.randomUUID().toString());
        message.addProperty("topic", topic);
        message.addProperty("text", text);
        message.add("sourceDevice", from);
        message.add("reviceDevice", to);
        client.publish("u/" + userId + "/rc", new MqttMessage(message.toString().getBytes("UTF-8")));
    }

    /** The next message on a topic; messages on other topics (battery polls, ...) are passed over. */
    JsonObject next(String topic) throws InterruptedException {
        long end = System.currentTimeMillis() + 25000;
        for (JsonObject message; (message = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (topic.equals(message.get("topic").getAsString())) {
                return message;
            }
        }
        throw new AssertionError("no " + topic + " reached the robot");
    }

    void stop() throws Exception {
        client.disconnect();
        client.close();
    }
}
