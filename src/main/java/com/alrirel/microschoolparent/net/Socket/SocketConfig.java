/*
 * Named timeout values for socket reads; the socket read timeout SocketClient sets is in
 * milliseconds.
 */
package com.alrirel.microschoolparent.net.Socket;

public class SocketConfig {
    public static final int READ_OUT_TIME_5000=5000;
    public static final int READ_OUT_TIME_30000=30000;
}
