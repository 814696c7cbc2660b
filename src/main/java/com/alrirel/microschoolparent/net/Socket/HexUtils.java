package com.alrirel.microschoolparent.net.Socket;

/**
 * Byte forms of the socket frames' numbers, most significant byte first.
 */
public class HexUtils {

    public static byte[] intTo4Bytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    public static byte[] intTo1Bytes(int value) {
        return new byte[]{(byte) value};
    }

    public static int byteToInt(byte[] bytes) {
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }
}
