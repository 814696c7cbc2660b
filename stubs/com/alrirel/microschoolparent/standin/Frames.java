// Frame codec of the watch socket stand-in: a 4-byte big-endian length, then (file requests) one code byte, then the payload.
package com.alrirel.microschoolparent.standin;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Arrays;

final class Frames {

    /** No code byte: the plain JSON frames. */
    static final int NONE = -1;

    private Frames() {
    }

    static final class Frame {
        final int code;
        final byte[] payload;

        Frame(int code, byte[] payload) {
            this.code = code;
            this.payload = payload;
        }
    }

    /**
     * Reads one whole frame, however the bytes are split across reads; null when the stream ends
     * before a frame starts. A body that does not start with '{' is one with a code byte (the
     * app's file requests), whose length counts that byte.
     */
    static Frame read(InputStream in) throws IOException {
        DataInputStream data = new DataInputStream(in);
        byte[] head = new byte[4];
        try {
            data.readFully(head);
        } catch (EOFException e) {
            return null;
        }
        byte[] body = new byte[ByteBuffer.wrap(head).getInt()];
        data.readFully(body);
        if (body.length > 0 && body[0] != '{') {
            return new Frame(body[0] & 0xff, Arrays.copyOfRange(body, 1, body.length));
        }
        return new Frame(NONE, body);
    }

    static void write(OutputStream out, int code, byte[] payload) throws IOException {
        boolean coded = code != NONE;
        out.write(ByteBuffer.allocate(4).putInt(payload.length + (coded ? 1 : 0)).array());
        if (coded) out.write(code);
        out.write(payload);
        out.flush();
    }
}
