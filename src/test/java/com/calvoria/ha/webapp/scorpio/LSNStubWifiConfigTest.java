/*
 * Runs the stub's AirKiss and EspTouch Wi-Fi setup against a device thread listening on loopback
 * UDP sockets. Information travels only in packet lengths. Each device loop rebuilds the password
 * and SSID from those lengths, stores them in decoded, then replies the way a joined device would.
 * The test starts provisioning through LSNStub.call, polls the matching retrieve method until code
 * 0, and checks the reported uuid or BSSID along with the decoded network. Sockets opened in each
 * test are closed in tearDown, which also ends a device thread still blocked on receive.
 */
package com.calvoria.ha.webapp.scorpio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Wi-Fi provisioning through LSNStub, as the web bridge's LSN module calls it, against a device on
 * 127.0.0.1 that decodes the packet lengths and answers as a device that joined the network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LSNStubWifiConfigTest {

    /**
     * Known values the device loops must decode exactly.
     */
    private static final String SSID = "HomeNet";
    private static final String PASSWORD = "secret12";
    /**
     * Written by the device thread before it sends its reply, so the values are in place once poll
     * has seen the result.
     */
    private final Map<String, String> decoded = new HashMap<>();
    private Thread device;
    private DatagramSocket[] sockets;

    @Before
    public void setUp() {
        // Points the stub's broadcast and multicast sends at loopback so the sockets below receive
        // them; set before initialize and every call.
        System.setProperty("scorpio.broadcast.host", "127.0.0.1");
        System.setProperty("scorpio.multicast.host", "127.0.0.1");
        LSNStub.initialize(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        for (DatagramSocket socket : sockets) {
            socket.close();
        }
        // Waits at most two seconds, so a thread that never finishes cannot hang the run.
        device.join(2000);
    }

    @Test
    public void airKissSendsTheNetworkAndKeepsTheDeviceUuid() throws Exception {
        // Packets with the encoded network arrive on port 10000; the device search is answered on
        // port 12345.
        final DatagramSocket data = new DatagramSocket(10000, InetAddress.getByName("127.0.0.1"));
        final DatagramSocket search = new DatagramSocket(12345, InetAddress.getByName("127.0.0.1"));
        sockets = new DatagramSocket[]{data, search};
        device = start(new DeviceLoop() {
            @Override
            public void run() throws Exception {
                // Values >= 0x100 are data bytes; the value before a run of them is 0x80|sequence.
                Map<Integer, byte[]> chunks = new HashMap<>();
                // Stays -1 until the length packets have been seen, which keeps the loop running.
                int total = -1;
                int pwdLength = -1;
                int previous = 0;
                StringBuilder run = new StringBuilder();
                int seq = -1;
                // One chunk is needed per four bytes, rounded up: the 16 bytes of an 8-character
                // password, one key byte and a 7-character SSID give (16+3)/4 = 4.
                while (total < 0 || chunks.size() < (total + 3) / 4) {
                    int v = receiveLength(data);
                    if (v >= 0x100) {
                        if (run.length() == 0) {
                            // The packet just before the first data byte carries the sequence in
                            // its low seven bits.
                            seq = previous & 0x7f;
                        }
                        run.append((char) (v & 0xff));
                    } else {
                        // A run is kept when it holds four bytes, or when it is the short final
                        // chunk whose end matches total: with total 17, sequence 4 and one byte,
                        // 4*4+1 = 17. Other partial runs are dropped.
                        if (run.length() > 0 && (run.length() == 4 || total > 0 && seq * 4 + run.length() == total)) {
                            chunks.put(seq, run.toString().getBytes("ISO-8859-1"));
                        }
                        run.setLength(0);
                        // The previous packet holds the high nibble: previous 1 and v 0x10 give
                        // 1<<4|0 = 16, while previous 8 stands for 0, so previous 8 and v 0x1c
                        // give 12.
                        if ((v & 0xf0) == 0x10) {
                            // A zero high nibble is sent as 8.
                            total = (previous == 8 ? 0 : previous) << 4 | (v & 0xf);
                        }
                        if ((v & 0xf0) == 0x50) {
                            // Password length is split the same way, with the previous packet's
                            // low nibble as the high half: low nibble 0 and v 0x58 give 8.
                            pwdLength = (previous & 0xf) << 4 | (v & 0xf);
                        }
                    }
                    previous = v;
                }
                StringBuilder all = new StringBuilder();
                // Chunks are joined by sequence starting at 0, so the text comes out in send order
                // whatever order the chunks arrived in.
                for (int i = 0; i < chunks.size(); i++) {
                    all.append(new String(chunks.get(i), "ISO-8859-1"));
                }
                // The decoded text is laid out as password, one key character, then SSID.
                decoded.put("password", all.substring(0, pwdLength));
                decoded.put("ssid", all.substring(pwdLength + 1));
                int key = all.charAt(pwdLength);
                DatagramPacket request = new DatagramPacket(new byte[256], 256);
                search.receive(request);
                // The device search must carry the same key as its AK value.
                assertTrue(new String(request.getData(), 0, request.getLength()).startsWith("Z-SEARCH {AK=" + key + "}"));
                // The reply names the device and repeats the key; the stub reports the name as the
                // uuid.
                byte[] answer = ("UUID=robot-7\nAK=" + key + "\r\n").getBytes("UTF-8");
                search.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
            }
        });

        // Start answers at once with code 0; the device result comes later through polling.
        assertEquals(0, call("startWifiAirKissConfig", args()).getInt("code"));
        JSONObject result = poll("retrieveWifiAirKissConfig");

        assertEquals("robot-7", result.getJSONObject("data").getString("uuid"));
        assertEquals(SSID, decoded.get("ssid"));
        assertEquals(PASSWORD, decoded.get("password"));
    }

    @Test
    public void esptouchSendsTheNetworkAndKeepsTheDeviceBssid() throws Exception {
        // EspTouch packets arrive on port 7001.
        final DatagramSocket data = new DatagramSocket(7001, InetAddress.getByName("127.0.0.1"));
        sockets = new DatagramSocket[]{data};
        device = start(new DeviceLoop() {
            @Override
            public void run() throws Exception {
                // Each byte comes as a 0x300|index packet followed by a 0x28+byte packet.
                Map<Integer, Integer> bytes = new HashMap<>();
                int index = -1;
                InetAddress phone = null;
                // Byte 0 holds the total length, so the loop ends once that many positions are
                // filled.
                while (!bytes.containsKey(0) || bytes.size() < bytes.get(0)) {
                    DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
                    data.receive(packet);
                    // The sender's address is kept so the reply goes back to it.
                    phone = packet.getAddress();
                    int v = packet.getLength();
                    // An index packet: its low byte is the position of the next data byte.
                    if (v >= 0x300) {
                        index = v & 0xff;
                    } else if (index >= 0 && v < 0x200) {
                        bytes.put(index, v - 0x28);
                        index = -1;
                    }
                }
                // Byte 1 is the password length; the password starts at offset 9 and the SSID
                // fills the rest.
                int total = bytes.get(0);
                int pwdLength = bytes.get(1);
                byte[] datum = new byte[total];
                for (int i = 0; i < total; i++) {
                    datum[i] = (byte) (int) bytes.get(i);
                }
                decoded.put("password", new String(datum, 9, pwdLength, "UTF-8"));
                decoded.put("ssid", new String(datum, 9 + pwdLength, total - 9 - pwdLength, "UTF-8"));
                // The reply starts with the total length, then six BSSID bytes and the four bytes
                // of 127.0.0.1.
                byte[] answer = {(byte) total, (byte) 0xa0, (byte) 0xb1, (byte) 0xc2, (byte) 0xd3, (byte) 0xe4,
                        (byte) 0xf5, 127, 0, 0, 1};
                // Replies go to port 18266 on the phone's address.
                data.send(new DatagramPacket(answer, answer.length, phone, 18266));
            }
        });

        assertEquals(0, call("startWifiEspTouchConfig", args()).getInt("code"));
        JSONObject result = poll("retrieveWifiEspTouchConfig");

        // The BSSID is reported as lowercase hex of the six reply bytes.
        assertEquals("a0b1c2d3e4f5", result.getJSONObject("data").getString("wifiBssid"));
        assertEquals(SSID, decoded.get("ssid"));
        assertEquals(PASSWORD, decoded.get("password"));
    }

    private JSONObject args() throws Exception {
        return new JSONObject().put("wifiSsid", SSID).put("wifiPassword", PASSWORD);
    }

    private JSONObject call(String method, JSONObject args) throws Exception {
        final AtomicReference<JSONObject> result = new AtomicReference<>();
        // __method__ selects the stub method; the args object gains this key.
        LSNStub.call(new LSNContext(), args.put("__method__", method), new LSNCallback() {
            @Override
            public void onFinish(JSONObject r) {
                result.set(r);
            }
        });
        // Read as soon as call returns, so it relies on the stub answering inside call; otherwise
        // this is null.
        return result.get();
    }

    /**
     * The page polls for the result; the stub answers "NotExistResult" until the device replied.
     */
    private JSONObject poll(String method) throws Exception {
        JSONObject result = call(method, new JSONObject());
        // Up to 300 retries 100 ms apart, about thirty seconds.
        for (int i = 0; i < 300 && result.getInt("code") != 0; i++) {
            Thread.sleep(100);
            result = call(method, new JSONObject());
        }
        // Returns the last answer even if still nonzero, leaving the checks on data to fail.
        return result;
    }

    private static int receiveLength(DatagramSocket socket) throws Exception {
        DatagramPacket packet = new DatagramPacket(new byte[1500], 1500);
        socket.receive(packet);
        // Only the packet's length carries information; its bytes are ignored.
        return packet.getLength();
    }

    private interface DeviceLoop {
        void run() throws Exception;
    }

    /**
     * Any exception from the loop, including the socket closed by tearDown, ends the thread
     * without output; a failure shows up through polling or the decoded values.
     */
    private static Thread start(final DeviceLoop loop) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loop.run();
                } catch (Exception ignored) {
                }
            }
        });
        thread.start();
        return thread;
    }
}
