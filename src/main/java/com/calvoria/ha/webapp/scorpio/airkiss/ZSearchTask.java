/*
 * Looks for the device's reply once provisioning has had time to start. It waits three seconds,
 * binds a UDP socket on the first usable port from 60001 to 60100 and stores it in the shared
 * task.socket. It then sends a query tagged with the key and listens for an answer with the same
 * tag, and passes a match to the listener. On a match, when the rounds run out, on any exception
 * or when the task stops, the finally block closes the socket and calls stop, which also ends
 * BroadcastSender.
 */
package com.calvoria.ha.webapp.scorpio.airkiss;

import android.util.Log;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;

final class ZSearchTask implements Runnable {

    final AirKissTask task;

    ZSearchTask(AirKissTask task) {
        super();
        this.task = task;
    }

    @Override
    public final void run() {
        try {
            final int ZSearchSendRepeat = 10;//连续发送Z搜索包次数
            final int waitCount = 10;//开始Z搜索前的等待次数
            //先等待一段时间，期间任务停止则直接退出
            for (int i = 0; i < waitCount; i++) {
                if (!task.running.get()) {
                    return;
                }
                final long waitInterval_ms = 300;
                try {
                    Thread.sleep(waitInterval_ms);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            StringBuilder sb = new StringBuilder();
            // The key is cast to byte before int, so 'A' gives AK=65 while a char above 127 gives
            // a negative number; the reply tag uses the same value.
            sb.append("Z-SEARCH {AK=").append((int)(byte)task.key).append("} \r\n");
            String zSearchPacketData = sb.toString();

            int localPort = 0;
            boolean findLocalValidUdpPort = true;
            //扫描本地端口，直到找到未被占用的端口
            for(int port = 60001; port < 60101; port++) {
                if(AirKissTask.isPortOpen("127.0.0.1", port)) {
                    findLocalValidUdpPort = false;
                    continue;
                }
                try {
                    task.socket = new DatagramSocket(port);
                } catch (SocketException e) {
                    findLocalValidUdpPort = false;
                    continue;
                }
                localPort = port;
                findLocalValidUdpPort = true;
                break;
            }
            if(!findLocalValidUdpPort) {
                return;
            }

            if(task.debug) {
                Log.d("AirKissTask", "LSNStub-WiFi-ZSEARCH datagram socket bind port: " + localPort);
            }

            /*
                Z搜索过程：
                1.组播发送Z搜索包
                2.循环阻塞监听一段时间等待来自设备的回复
                3.解析设备回复信息
                4.若响应数据合法，则算配网成功，停止所有任务
           */
            String ZSearchRespItem = "AK=" + (int)(byte)task.key;

            // Because k starts at 1, nine send rounds run, not ten.
            sendAndRecv:
            for(int k = 1; k < ZSearchSendRepeat; k++) {
                //AirKiss配网停止
                if (!task.running.get()) {
                    return;
                }

                if (task.debug) {
                    Log.d("AirKissTask", "LSNStub-WiFi-ZSEARCH send packet: " + zSearchPacketData);
                }

                byte[] sendPacketBuffer = zSearchPacketData.getBytes("UTF-8");
                // 255.255.255.255 -> 12345
                task.socket.send(new DatagramPacket(sendPacketBuffer, sendPacketBuffer.length,
                        InetAddress.getByName(System.getProperty("scorpio.broadcast.host", "255.255.255.255")), 12345));
                // 224.0.0.110 -> 12375
                task.socket.send(new DatagramPacket(sendPacketBuffer, sendPacketBuffer.length,
                        InetAddress.getByName(System.getProperty("scorpio.multicast.host", "224.0.0.110")), 12375));

                final int receiveRepeat = 20;//连续收包的次数
                //receive函数是阻塞的
                for(int m = 0; m < receiveRepeat; m++) {
                    //AirKiss配网停止
                    if (!task.running.get()) {
                        return;
                    }
                    //第二次接收超时3000ms，其余2000ms
                    task.socket.setSoTimeout(m == 1 ? 3000 : 2000);
                    try {
                        if (task.debug) {
                            Log.d("AirKissTask", "LSNStub-WiFi-ZSEARCH receive packet on block mode");
                        }
                        byte[] recvPacketBuffer = new byte[4096];
                        DatagramPacket recvPacket = new DatagramPacket(recvPacketBuffer, recvPacketBuffer.length);
                        task.socket.receive(recvPacket);
                        String recvPacketData = new String(recvPacket.getData());
                        if (task.debug) {
                            Log.d("AirKissTask", "LSNStub-WiFi-ZSEARCH receive packet data: " + recvPacketData);
                        }
                        if (recvPacketData.contains(ZSearchRespItem)) {
                            // Reports the reply text from index 5 up to the first newline. A
                            // matching reply without a newline makes indexOf return -1, so
                            // substring throws and the outer catch ends the task.
                            String msg = recvPacketData.substring(5, recvPacketData.indexOf("\n"));
                            if(task.debug) {
                                Log.d("AirKissTask", "LSNStub-WiFi-ZSEARCH receive packet match data: " + msg);
                            }
                            // The listener is skipped if stop happened while receive was blocking.
                            if (task.listener != null && task.running.get()) {
                                task.listener.onReceiveMessage(msg);
                            }
                            // Leaves both loops so the finally block closes the socket and stops
                            // the whole run.
                            break sendAndRecv;
                        }
                    } catch (SocketTimeoutException e) {
                        if(task.debug) {
                            Log.d("AirKissTask", "LSNStub-WiFi-ZSEARCH receive packet timeout");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if(task.socket != null) {
                    task.socket.close();
                    task.socket = null;
                }
            } catch (Exception ignored) {
            }
            task.stop();
            if(task.debug) {
                Log.d("AirKissTask", "LSNStub-WiFi-ZSEARCH process exit");
            }
        }
    }

}
