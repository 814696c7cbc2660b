package com.alrirel.microschoolparent.net.Socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrirel.microschoolparent.standin.WatchSocketStandIn;
import com.alrirel.microschoolparent.standin.WatchStandIn;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The app's socket client and the watch socket stand-in agree on both framings: plain JSON, and a code byte for files. */
public class SocketClientStandInTest {

    private static byte[] call(SocketClient client, int code, String json) throws Exception {
        CompletableFuture<byte[]> reply = new CompletableFuture<>();
        SocketClient.Callback callback = new SocketClient.Callback() {
            @Override
            public void onResult(byte[] b) {
                reply.complete(b);
            }

            @Override
            public void onError(String msg) {
                reply.completeExceptionally(new AssertionError(msg));
            }
        };
        if (code < 0) client.requestFromParams(json, callback);
        else client.requestFromParamsAndCode(code, json, callback);
        return reply.get(10, TimeUnit.SECONDS);
    }

    private static String field(byte[] json, String name) {
        return new String(json, StandardCharsets.UTF_8).replaceAll(".*\"" + name + "\":\"([^\"]+)\".*", "$1");
    }

    @Test
    public void takesAPhotoAndFetchesItOverTheFilePort() throws Exception {
        WatchSocketStandIn server = new WatchSocketStandIn(new WatchStandIn(null));
        server.start();
        try {
            SocketClient commands = new SocketClient("127.0.0.1", server.commandPort(), 3000, 5000);
            SocketClient files = new SocketClient("127.0.0.1", server.filePort(), 3000, 5000);
            String key = field(call(commands, -1, "{\"cmd\":\"getaccesstoken\",\"channel\":\"优视技术\",\"phonenumber\":\"13800000000\"}"), "userkey");
            String terminal = "\"terminalid\":\"" + WatchSocketStandIn.terminalId(WatchStandIn.WATCH_4G_IMEI) + "\",\"userkey\":\"" + key + "\"";
            call(commands, -1, "{\"cmd\":\"takepicture\"," + terminal + "}");
            String msgId = field(call(commands, -1, "{\"cmd\":\"querychatmsgnew\"," + terminal + "}"), "msgid");

            byte[] photo = call(files, 6, "{\"msgid\":\"" + msgId + "\",\"userkey\":\"" + key + "\"}");
            assertTrue(photo.length > 100);
            assertEquals((byte) 0xFF, photo[0]);
            assertEquals((byte) 0xD8, photo[1]);

            assertEquals("{\"code\":0,\"desc\":\"\"}",
                    new String(call(commands, 7, "{\"msgid\":\"" + msgId + "\",\"userkey\":\"" + key + "\"}"), StandardCharsets.UTF_8));
            assertEquals("{\"code\":0,\"desc\":\"\",\"result\":{\"img\":[]}}",
                    new String(call(commands, -1, "{\"cmd\":\"querychatmsgnew\"," + terminal + "}"), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }
}
