// Stand-in for the 4G watch platform's socket server (Watch4GSocket, command and file ports): speaks its frames and answers the app's commands. It commands no watch and sends no push: search, setmonitor and the push registration are only acknowledged.
package com.alrirel.microschoolparent.standin;

import com.google.gson.reflect.TypeToken;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class WatchSocketStandIn {

    private final WatchStandIn watchService;
    private ServerSocket commandSocket;
    private ServerSocket fileSocket;
    private final AtomicInteger ids = new AtomicInteger(1);
    private final Map<String, String> userKeys = new LinkedHashMap<>();
    private final Map<String, List<Map<String, Object>>> friends = new LinkedHashMap<>();
    private final Map<String, byte[]> photos = new LinkedHashMap<>();
    private final Map<String, String> photoTerminals = new LinkedHashMap<>();
    private final List<String> lowBattery = new ArrayList<>();
    private final List<Map<String, String>> commands = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    /** @param watchService where the bound 4G watches are, which the terminal list shows */
    public WatchSocketStandIn(WatchStandIn watchService) {
        this.watchService = watchService;
        friends.put(terminalId(WatchStandIn.WATCH_4G_IMEI), new ArrayList<>(java.util.Arrays.asList(
                HttpStandIn.obj("friendid", "F1", "relation", "Classmate Wang"),
                HttpStandIn.obj("friendid", "F2", "relation", "Classmate Zhao"))));
    }

    public void start() throws IOException {
        commandSocket = listen();
        fileSocket = listen();
    }

    public int commandPort() {
        return commandSocket.getLocalPort();
    }

    public int filePort() {
        return fileSocket.getLocalPort();
    }

    public void stop() throws IOException {
        commandSocket.close();
        fileSocket.close();
    }

    /** Every command received, in order. */
    public List<Map<String, String>> commands() {
        return new ArrayList<>(commands);
    }

    /** The watch reports a low battery; the next terminalread tells the app. */
    public synchronized void reportLowBattery(String imei) {
        lowBattery.add(imei);
    }

    /** A terminal id is the watch's IMEI with a prefix. */
    public static String terminalId(String imei) {
        return "T" + imei;
    }

    private ServerSocket listen() throws IOException {
        final ServerSocket server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    final Socket socket = server.accept();
                    Thread t = new Thread(() -> serve(socket));
                    t.setDaemon(true);
                    t.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "watch-socket-" + server.getLocalPort());
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            for (Frames.Frame frame; (frame = Frames.read(s.getInputStream())) != null; ) {
                Map<String, String> request = HttpStandIn.GSON.fromJson(new String(frame.payload, StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() { }.getType());
                commands.add(request);
                byte[] reply;
                synchronized (this) {
                    reply = frame.code == Frames.NONE
                            ? HttpStandIn.GSON.toJson(answer(request)).getBytes(StandardCharsets.UTF_8)
                            : file(frame.code, request);
                }
                Frames.write(s.getOutputStream(), frame.code, reply);
            }
        } catch (IOException e) {
            // the app closes each connection after its reply
        }
    }

    /** File requests by code: 6 sends a photo's bytes, 7 deletes it. Other replies are JSON, never empty, since the app's reader waits for at least one byte. */
    private byte[] file(int code, Map<String, String> request) {
        String msgId = request.get("msgid");
        if (code == 6 && photos.containsKey(msgId)) return photos.get(msgId);
        Map<String, Object> reply = reply(1, "No such photo", null);
        if (code == 7 && photos.remove(msgId) != null) {
            photoTerminals.remove(msgId);
            reply = reply(0, "", null);
        }
        return HttpStandIn.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
    }

    private Map<String, Object> answer(Map<String, String> request) {
        String cmd = String.valueOf(request.get("cmd"));
        if ("getaccesstoken".equals(cmd)) {
            String phone = request.get("phonenumber");
            String userId = "U" + phone;
            userKeys.putIfAbsent(userId, "K" + ids.incrementAndGet() + Long.toHexString(System.nanoTime()));
            return reply(0, "", HttpStandIn.obj("userid", userId, "userkey", userKeys.get(userId)));
        }
        if (!userKeys.containsValue(request.get("userkey"))) {
            return reply(2, "Not logged in", null);
        }
        String terminal = request.get("terminalid");
        switch (cmd) {
            case "terminallist": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String imei : watchService.watchesOf(String.valueOf(request.get("userid")).substring(1))) {
                    list.add(HttpStandIn.obj("terminalid", terminalId(imei), "userterminalid", request.get("userid") + "-" + imei,
                            "isowner", 1, "ownerstatus", 1));
                }
                return reply(0, "", list);
            }
            case "terminalconfig":
                return terminal != null && terminal.startsWith("T")
                        ? reply(0, "", HttpStandIn.obj("imei", terminal.substring(1), "terminalid", terminal))
                        : reply(1, "No such terminal", null);
            case "updatepushnotificationforgetui":
            case "search":
            case "setmonitor":
                return reply(0, "", null);
            case "takepicture": {
                String msgId = String.valueOf(ids.incrementAndGet());
                photos.put(msgId, photo());
                photoTerminals.put(msgId, terminal);
                return reply(0, "", null);
            }
            case "querychatmsgnew": {
                List<Map<String, Object>> images = new ArrayList<>();
                for (Map.Entry<String, String> e : photoTerminals.entrySet()) {
                    if (e.getValue() != null && e.getValue().equals(terminal)) images.add(HttpStandIn.obj("msgid", e.getKey()));
                }
                return reply(0, "", HttpStandIn.obj("img", images));
            }
            case "queryfriend":
                return reply(0, "", HttpStandIn.obj("friends", friendsOf(terminal)));
            case "deletefriend":
                return friendsOf(terminal).removeIf(f -> f.get("friendid").equals(request.get("friendid")))
                        ? reply(0, "", null) : reply(1, "No such friend", null);
            case "terminalread": {
                List<Map<String, Object>> low = new ArrayList<>();
                if (terminal != null && lowBattery.remove(terminal.substring(1))) low.add(HttpStandIn.obj("islowbat", true, "time", HttpStandIn.now()));
                return reply(0, "", HttpStandIn.obj("islowbat", low));
            }
            default:
                return reply(1, "Unknown command " + cmd, null);
        }
    }

    /** Watches that made friends with this one (by touching watches); the known watch has two from the start. */
    private List<Map<String, Object>> friendsOf(String terminal) {
        return friends.computeIfAbsent(String.valueOf(terminal), k -> new ArrayList<>());
    }

    private static Map<String, Object> reply(int code, String desc, Object result) {
        Map<String, Object> reply = HttpStandIn.obj("code", code, "desc", desc);
        if (result != null) reply.put("result", result);
        return reply;
    }

    /** What the watch's camera sends: a small solid picture. */
    private static byte[] photo() {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x3F88C5));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
