/*
 * Coordinates one provisioning run. setEncoder must be called before start, because the workers
 * read the encoded lengths and the key from this object. start hands BroadcastSender and
 * ZSearchTask to AsyncTaskExecutor, and the two share running, socket, debug and listener through
 * the fields below. Each worker calls stop when it exits, and the other one sees this at its next
 * check of running.
 */
package com.calvoria.ha.webapp.scorpio.airkiss;

import android.util.Log;

import com.calvoria.ha.webapp.scorpio.util.AsyncTaskExecutor;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 主要实现AirKiss算法, 同时实现了ZSearch
 *
 * AK = (byte) Key
 * Key = Dotting Char
 */
public final class AirKissTask {

    //UDP协议广播接收端口
    protected static final int BROADCAST_PORT = 10000;
    //UDP广播包载荷
    protected final byte[] payloadBuffer = new byte[1500 * 10];
    protected AirKissConfig encoder;
    protected char key;

    //Socket, Runnable都会使用到的一些共有属性
    protected volatile DatagramSocket socket;
    protected AtomicBoolean running = new AtomicBoolean(false);
    /**
     * Set on the first start and never cleared, so an instance runs at most once; any later start
     * returns at once, even after stop.
     */
    protected AtomicBoolean started = new AtomicBoolean(false);
    protected volatile boolean debug = false;
    protected TaskStateListener listener;
    private static final String TAG = "AirKissTask";

    /**
     * 设置Encoder
     */
    public final AirKissTask setEncoder(AirKissConfig encoder) {
        this.encoder = encoder;
        // The key is copied here so ZSearchTask can build its query and its expected reply tag
        // from it.
        this.key = encoder.getKey();
        return this;
    }

    /**
     * 设置监听器
     */
    public final AirKissTask setListener(TaskStateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 设置Debug锁，用于控制Debug
     */
    public final AirKissTask setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * 开始执行AirKiss
     */
    public final void start() {
        if(started.get()) {
            return;
        }
        if (running.compareAndSet(false, true)) {
            //设置开始
            started.set(true);
            BroadcastSender broadcastSender =
                    new BroadcastSender(this);
            ZSearchTask zSearchTask =
                    new ZSearchTask(this);
            AsyncTaskExecutor.execute(broadcastSender);
            AsyncTaskExecutor.execute(zSearchTask);
            if(listener != null) {
                listener.taskStarted();
            }
        }
    }

    /**
     * 结束AirKissTask
     */
    public final void stop() {
        if (debug) {
            Log.d(TAG, "LSNStub-WiFi-AirKiss Terminate");
        }
        // The compare-and-set makes taskStopped fire only once, even though both workers and the
        // caller may all call stop.
        if (running.compareAndSet(true, false)) {
            if(listener != null) {
                listener.taskStopped();
            }
        }
    }

    private static void sleep(long time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测端口是否已被打开
     */
    public static boolean isPortOpen(String ip, int port) throws UnknownHostException {
        boolean connectSuccess = false;
        InetAddress inetAddress = InetAddress.getByName(ip);
        try {
            // Opens a TCP connection and returns true only if it is accepted. A host name that
            // cannot be resolved throws instead of returning false.
            Socket probe = new Socket(inetAddress, port);
            connectSuccess = true;
            probe.close();
        } catch (IOException ignored) {
        }
        return connectSuccess;
    }

    /**
     * 可以在监听器中判断配网运行状态
     */
    public interface TaskStateListener {

        public void taskStarted();

        public void taskStopped();

        public void onReceiveMessage(String msg);

    }

}
