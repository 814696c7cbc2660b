/*
 * Sends the encoded sequence as UDP datagrams whose lengths, not their contents, carry the data:
 * each value becomes the size of one packet cut from the task's shared payload buffer. It loops
 * over the whole sequence until the task stops or 95 seconds pass, then closes its socket and
 * stops the task.
 */
package com.calvoria.ha.webapp.scorpio.airkiss;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

final class BroadcastSender implements Runnable {

    final AirKissTask task;

    BroadcastSender(AirKissTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        DatagramSocket datagramSocket = null;
        try {
            final int broadcastInterval = 4;//毫秒
            final long taskTimeout = 95 * 1000L;//毫秒

            datagramSocket = new DatagramSocket(0);
            datagramSocket.setBroadcast(true);
            int[] encoded = task.encoder.getEncoded();

            long taskTimeStart = System.currentTimeMillis();
            //每4毫秒发送一次
            while (task.running.get()) {
                for (int aEncoded : encoded) {
                    //AirKiss配网结束
                    if (!task.running.get()) {
                        return;
                    }
                    // Checked before each send; with a 4 ms pause per packet, at most about 23750
                    // packets go out in 95 seconds.
                    if(System.currentTimeMillis() - taskTimeStart > taskTimeout) {
                        return;//任务超时退出
                    }
                    // The destination can be changed with the scorpio.broadcast.host system
                    // property. The largest encoded value, 0x1FF, fits well inside the 15000-byte
                    // payload buffer.
                    datagramSocket.send(new DatagramPacket(task.payloadBuffer, aEncoded, InetAddress.getByName(System.getProperty("scorpio.broadcast.host", "255.255.255.255")), AirKissTask.BROADCAST_PORT));
                    try {
                        Thread.sleep(broadcastInterval);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (datagramSocket != null) {
                    datagramSocket.close();
                }
            } catch (Exception ignored) {
            }
            task.stop();

            if(task.debug) {
                Log.d("AirKissTask", "LSNStub-WiFi-AirKiss process exit");
            }
        }
    }
}
