/*
 * Turns an SSID, a password and one key character into a sequence of integers, each later used as
 * the length of one UDP packet. The constructor makes five passes. Each pass appends, through emit
 * into one array, a sync run, a header with the total length and SSID checksum, a password-length
 * block, and then thirty repeats of the data chunks. getEncoded returns the filled part of that
 * array, and every block takes its checksum nibbles from crc8.
 */
package com.calvoria.ha.webapp.scorpio.airkiss;

import java.util.Arrays;

/**
 * AirKiss 数据编码
 */

public final class AirKissConfig {

    /**
     * The array has a fixed capacity of 32768 entries; emit writes at index size and never resizes
     * it.
     */
    private int[] encoded = new int[(4 * 8) << 10];

    private int size = 0;
    private char key;

    public AirKissConfig(String ssid, String passwd, char key){
        this.key = key;

        for (int i = 5; i > 0; i--) {
            writeSync();
            writeHeader(ssid, passwd);
            writeLength(passwd);

            // The key char sits between password and SSID, which is why the header length counts its bytes.
            String data = passwd + key + ssid;
            byte[] dataBytes = data.getBytes();
            for(int j = 0; j < 30; j++) {
                byte[] bytes = new byte[4];
                int n = 0;
                for (n = 0; n < dataBytes.length / 4; n++) {
                    System.arraycopy(dataBytes, n * 4, bytes, 0, 4);
                    writeChunk(n, bytes);
                }
                if (dataBytes.length % 0x4 != 0) {
                    bytes = new byte[dataBytes.length % 0x4];
                    System.arraycopy(dataBytes, n * 4, bytes, 0, bytes.length);
                    writeChunk(n, bytes);
                }
            }
        }
    }

    public final int[] getEncoded(){
        return Arrays.copyOf(encoded, this.size);
    }

    public final char getKey() {
        return this.key;
    }

    private void emit(int data){
        encoded[this.size++] = data;
    }

    /**
     * Reads each byte least significant bit first. For each bit, if it differs from the low bit of
     * the running value, the value is shifted right and XORed with 0x8c; otherwise it is only
     * shifted. The value starts at 0, so an empty array gives 0, and the result is in 0..255.
     */
    private static int crc8(byte[] data){
        byte crc = 0;
        for (; data.length > 0; data = Arrays.copyOfRange(data, 1, data.length)) {
            byte dbyte = data[0];
            for (byte i = 8; i != 0; i--, dbyte = (byte) (((dbyte & 0xFF) >>> 1) & 0xFF)) {
                byte mix = (byte) (((crc ^ dbyte) & 0xFF & 0x1) & 0xFF);
                crc = (byte) (((crc & 0xFF) >>> 1) & 0xFF);
                if (mix != 0) {
                    crc = (byte) (((crc & 0xFF) ^ 0x8c) & 0xFF);
                }
            }
        }
        return crc & 0xFF;
    }

    private static int crc8OfString(String data) {
        return crc8(data.getBytes());
    }

    private void writeSync(){
        for (int i = 0; i < 50; i++) {
            for (int j = 1; j <= 4; j++) {
                emit(j);
            }
        }
    }

    private void writeHeader(String ssid, String passwd) {
        // Example: SSID "abc", password "12345678" and a one-byte key give a length of 12 (0x0C),
        // so the first two values are 0x0 and 0x1C. The tags 0x10, 0x20 and 0x30 mark the other
        // three nibbles so a receiver can tell them apart.
        int length = ssid.getBytes().length + passwd.getBytes().length + String.valueOf(key).getBytes().length;
        int[] header = {
                (length >>> 4) & 0xf,
                0x10 | (length & 0xf),
                0x20 | ((crc8OfString(ssid) >>> 4) & 0xf),
                0x30 | (crc8OfString(ssid) & 0xf),
        };
        //高4位为0时用0x8代替
        if (header[0] == 0) {
            header[0] = 0x8;
        }
        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 4; j++) {
                emit(header[j]);
            }
        }
    }

    private void writeLength(String passwd) {
        int length = passwd.getBytes().length;
        int[] header = {
                0x40 | ((length >>> 4) & 0xf),
                0x50 | (length & 0xf),
                0x60 | ((crc8(new byte[]{(byte)(length)}) >>> 4) & 0xf),
                0x70 | (crc8(new byte[]{(byte)(length)}) & 0xf),
        };

        for (int i = 0; i < 20; i++) {
            for (int j = 0; j < 4; j++) {
                emit(header[j]);
            }
        }
    }

    /**
     * A chunk emits 0x80 ORed with the CRC of the sequence byte followed by the data, then the
     * sequence number with bit 7 set, then each data byte plus 0x100, so data values fall in
     * 0x100..0x1FF. A 10-byte payload splits into chunks of 4, 4 and 2 bytes, which is 16 values
     * per repeat.
     */
    private void writeChunk(int seq, byte[] data) {
        byte[] eq = new byte[data.length + 1];
        eq[0] = (byte) (seq & 0xFF);
        System.arraycopy(data, 0, eq, 1, data.length);
        int crc8 = crc8(eq);
        emit(0x80 | (crc8));

        seq |= 0x80;
        emit(seq);

        for (int aData : data) {
            emit(0x100 | (aData & 0xFF));
        }
    }

}
