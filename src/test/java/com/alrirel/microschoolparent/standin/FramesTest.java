package com.alrirel.microschoolparent.standin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class FramesTest {

    /** Hands out at most one byte a read, as a slow socket can. */
    static InputStream trickle(byte[] bytes) {
        return new FilterInputStream(new ByteArrayInputStream(bytes)) {
            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                return super.read(b, off, Math.min(len, 1));
            }
        };
    }

    @Test
    public void readsWholeFramesOverSplitReadsWithAndWithoutACodeByte() throws Exception {
        byte[] json = "{\"cmd\":\"search\",\"name\":\"中a\"}".getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Frames.write(out, Frames.NONE, json);
        Frames.write(out, 6, "{\"msgid\":\"7\"}".getBytes(StandardCharsets.UTF_8));
        byte[] bytes = out.toByteArray();
        assertEquals(json.length, ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff));

        InputStream in = trickle(bytes);
        Frames.Frame plain = Frames.read(in);
        assertEquals(Frames.NONE, plain.code);
        assertArrayEquals(json, plain.payload);
        Frames.Frame coded = Frames.read(in);
        assertEquals(6, coded.code);
        assertEquals("{\"msgid\":\"7\"}", new String(coded.payload, StandardCharsets.UTF_8));
        assertNull(Frames.read(in));
    }
}
