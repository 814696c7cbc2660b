/*
 * The constructor turns the SSID, BSSID, password and the phone's IP into dataCode, a list of
 * packet lengths. executeForResults opens the reply port, hands send() to AsyncTaskExecutor, and
 * collects replies on the calling thread. The two threads share interrupted, finished,
 * receiveSocket and sendError. Either flag stops the sender at its next packet. A sender failure
 * closes the receive socket, so the waiting loop ends and rethrows that failure. finished is never
 * reset, so a task serves one run.
 */
package com.calvoria.ha.webapp.scorpio.esptouch;

import android.content.Context;
import android.util.Log;

import com.calvoria.ha.webapp.scorpio.util.AsyncTaskExecutor;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Esptouch配网：把Wi-Fi信息编码成UDP广播包的长度发给设备，再等待设备连上Wi-Fi后的应答。
 *
 * 引导码：长度515、514、513、512循环发送2秒；数据码：每个字节两包，序号包长度0x300|序号，
 * 数据包长度0x28+字节，循环发送4秒；两者交替，共发送45秒，之后再等待应答15秒。
 * 数据：[总长度, 密码长度, SSID校验, BSSID校验, 异或校验, 本机IP(4), 密码, SSID]，总长度 = 9 + 密码长度 + SSID长度。
 * 应答：本机UDP端口18266收到11字节 [总长度][设备BSSID 6][设备IP 4]。
 */
public final class EsptouchTask {

    private static final String TAG = "EsptouchTask";
    //设备接收广播的端口
    static final int DEVICE_PORT = 7001;
    //本机接收设备应答的端口
    static final int LISTEN_PORT = 18266;
    /**
     * Pause after every packet, in milliseconds.
     */
    private static final long INTERVAL = 8;
    private static final long GUIDE_TIME = 2000;
    private static final long DATA_TIME = 4000;
    private static final long SEND_TIME = 45 * 1000L;
    private static final long WAIT_TIME = 15 * 1000L;
    private static final int[] GUIDE = {515, 514, 513, 512};

    private final int[] dataCode;
    private final int totalLength;
    /**
     * Zero-filled and never written; only each packet's length carries data.
     */
    private final byte[] payload = new byte[1024];
    /**
     * interrupted is set by interrupt(), finished at the end of executeForResults; either one
     * stops the sending.
     */
    private final AtomicBoolean interrupted = new AtomicBoolean(false);
    private final AtomicBoolean finished = new AtomicBoolean(false);
    private volatile boolean debug;
    private volatile IEsptouchListener listener;
    /**
     * Volatile because interrupt() and the sender close it from other threads.
     */
    private volatile DatagramSocket receiveSocket;
    /**
     * The sender sets this before closing receiveSocket, so the receiving thread sees it when its
     * receive fails.
     */
    private volatile Exception sendError;

    public EsptouchTask(String ssid, String bssid, String password, Context context) {
        byte[] ssidBytes = ssid.getBytes();
        byte[] pwdBytes = password == null ? new byte[0] : password.getBytes();
        int ip = new EspWifiAdminSimple(context).getIpAddress();
        // A 4-byte SSID and an 8-byte password give 9 + 8 + 4 = 21 bytes, and so 42 codes.
        totalLength = 9 + pwdBytes.length + ssidBytes.length;
        byte[] datum = new byte[totalLength];
        datum[0] = (byte) totalLength;
        datum[1] = (byte) pwdBytes.length;
        datum[2] = (byte) crc8(ssidBytes);
        datum[3] = (byte) crc8(parseBssid(bssid));
        for (int i = 0; i < 4; i++) {
            datum[5 + i] = (byte) (ip >>> (8 * i));
        }
        System.arraycopy(pwdBytes, 0, datum, 9, pwdBytes.length);
        System.arraycopy(ssidBytes, 0, datum, 9 + pwdBytes.length, ssidBytes.length);
        // datum[4] is still 0 here, so storing the XOR of the other bytes there makes the XOR of
        // all bytes 0.
        int xor = 0;
        for (byte b : datum) {
            xor ^= b & 0xFF;
        }
        datum[4] = (byte) xor;
        dataCode = new int[datum.length * 2];
        for (int i = 0; i < datum.length; i++) {
            // Byte 0 with value 21 becomes the lengths 0x300 (768) and 0x28 + 21 = 61.
            dataCode[2 * i] = 0x300 | i;
            dataCode[2 * i + 1] = 0x28 + (datum[i] & 0xFF);
        }
    }

    public void enableDebug(boolean debug) {
        this.debug = debug;
    }

    public void setEsptouchListener(IEsptouchListener listener) {
        this.listener = listener;
    }

    /**
     * 阻塞直到收到expectCount个设备的应答、超时或被interrupt()，返回已应答的设备
     */
    public List<IEsptouchResult> executeForResults(int expectCount) throws Exception {
        List<IEsptouchResult> results = new ArrayList<IEsptouchResult>();
        List<String> bssids = new ArrayList<String>();
        long start = System.currentTimeMillis();
        receiveSocket = new DatagramSocket(LISTEN_PORT);
        try {
            AsyncTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    send();
                }
            });
            byte[] buffer = new byte[64];
            // Stops when interrupted, when expectCount distinct devices have answered, or after
            // SEND_TIME + WAIT_TIME = 60 s. With expectCount 0 or less it returns an empty list at
            // once, and setting finished then stops the sender.
            while (!interrupted.get() && results.size() < expectCount
                    && System.currentTimeMillis() - start < SEND_TIME + WAIT_TIME) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                // The 1 s timeout makes the loop recheck its conditions at least once a second
                // when nothing arrives.
                receiveSocket.setSoTimeout(1000);
                try {
                    receiveSocket.receive(packet);
                } catch (SocketTimeoutException e) {
                    continue;
                }
                // 只接受本次数据总长度的应答
                if (packet.getLength() != 11 || (buffer[0] & 0xFF) != totalLength) {
                    continue;
                }
                StringBuilder bssid = new StringBuilder();
                // Bytes 1 to 6 become twelve lowercase hex digits with no separators, such as
                // aabbccddeeff.
                for (int i = 1; i <= 6; i++) {
                    bssid.append(String.format(Locale.US, "%02x", buffer[i] & 0xFF));
                }
                if (debug) {
                    Log.d(TAG, "LSNStub-WiFi-Esptouch device answered: " + bssid);
                }
                // Repeated answers from one device are counted once.
                if (bssids.contains(bssid.toString())) {
                    continue;
                }
                bssids.add(bssid.toString());
                IEsptouchResult result = new Result(bssid.toString());
                results.add(result);
                if (listener != null) {
                    // The listener runs on the thread that called executeForResults.
                    listener.onEsptouchResultAdded(result);
                }
            }
        } catch (Exception e) {
            // When interrupt() closes the socket, receive throws. That exception is swallowed, and
            // the devices found so far are returned. Otherwise a recorded sender failure is thrown
            // in place of the socket error it caused.
            if (!interrupted.get()) {
                throw sendError != null ? sendError : e;
            }
        } finally {
            // Set before the socket closes, so the sender stops at its next packet.
            finished.set(true);
            receiveSocket.close();
            if (debug) {
                Log.d(TAG, "LSNStub-WiFi-Esptouch process exit");
            }
        }
        return results;
    }

    /**
     * 结束发送与等待
     */
    public void interrupt() {
        interrupted.set(true);
        DatagramSocket socket = receiveSocket;
        if (socket != null) {
            socket.close();
        }
    }

    private void send() {
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket(0);
            socket.setBroadcast(true);
            // The system property can redirect the packets to another host; otherwise the limited
            // broadcast address is used.
            InetAddress target = InetAddress.getByName(System.getProperty("scorpio.broadcast.host", "255.255.255.255"));
            long start = System.currentTimeMillis();
            while (System.currentTimeMillis() - start < SEND_TIME) {
                // One round is 2 s of guide code, then 4 s of data code. The time is checked only
                // between rounds, so the 45 s allow eight rounds.
                sendCode(socket, target, GUIDE, GUIDE_TIME);
                sendCode(socket, target, dataCode, DATA_TIME);
                if (interrupted.get() || finished.get()) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendError = e;
            DatagramSocket receiver = receiveSocket;
            // Closing the receiver wakes the waiting loop, so it can throw sendError.
            if (receiver != null) {
                receiver.close();
            }
        } finally {
            if (socket != null) {
                socket.close();
            }
        }
    }

    private void sendCode(DatagramSocket socket, InetAddress target, int[] code, long time) throws Exception {
        long start = System.currentTimeMillis();
        // The time is checked only after a full pass over code, so a phase can run past its time
        // by up to one pass: 42 data codes at 8 ms each take about 336 ms.
        while (System.currentTimeMillis() - start < time) {
            for (int length : code) {
                // Checked before every packet, so interrupt() or the end of receiving stops the
                // sending within one packet.
                if (interrupted.get() || finished.get()) {
                    return;
                }
                socket.send(new DatagramPacket(payload, length, target, DEVICE_PORT));
                Thread.sleep(INTERVAL);
            }
        }
    }

    /**
     * Parts missing or not valid hex stay 0, and null gives six zero bytes.
     */
    private static byte[] parseBssid(String bssid) {
        byte[] bytes = new byte[6];
        if (bssid == null) {
            return bytes;
        }
        String[] parts = bssid.split(":");
        for (int i = 0; i < parts.length && i < 6; i++) {
            try {
                bytes[i] = (byte) Integer.parseInt(parts[i], 16);
            } catch (NumberFormatException ignored) {
            }
        }
        return bytes;
    }

    /**
     * CRC-8，多项式0x8C，低位在前
     */
    static int crc8(byte[] data) {
        int crc = 0;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                // Shifts right and XORs in 0x8C when the bit shifted out was 1; an empty array
                // gives 0.
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0x8C : crc >>> 1;
            }
        }
        return crc;
    }

    /**
     * Holds the BSSID reported by one answering device.
     */
    private static final class Result implements IEsptouchResult {
        private final String bssid;

        Result(String bssid) {
            this.bssid = bssid;
        }

        @Override
        public String getBssid() {
            return bssid;
        }
    }
}
