/*
 * Runs one-shot request/response exchanges over plain TCP sockets on a cached thread pool, using
 * length-prefixed frames. Each request method opens a fresh socket via getSocket, writes a frame,
 * reads the reply with read or readHaveCode, and hands the bytes to a Callback. Any IOException
 * goes to onError, and the socket and streams are closed in finally. A frame is a 4-byte length
 * from HexUtils.intTo4Bytes followed by that many bytes; the coded variant counts one code byte
 * ahead of the body. Callbacks run on the pool thread, not the caller's.
 */
package com.alrirel.microschoolparent.net.Socket;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.alrirel.microschoolparent.Bean.Watch4GBean.SimpleResultBean;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class SocketClient {
    private String IP;
    private int PORT;
    /**
     * Read timeout in milliseconds for setSoTimeout; a reply slower than this fails with
     * SocketTimeoutException, an IOException, so onError runs.
     */
    private int readTime;
    private int connectOutTime;
    /**
     * Cached pool: each request gets an idle or new thread, so many requests can run at once, each
     * on its own socket.
     */
    private ExecutorService mRequestThreadPool;

    /**
     * The connect timeout comes before the read timeout in the arguments, while the fields list
     * them the other way round.
     */
    SocketClient(String ip, int port, int connectOutTime, int readOutTime) {
        this.IP = ip;
        this.PORT = port;
        this.readTime = readOutTime;
        this.connectOutTime = connectOutTime;
        mRequestThreadPool = Executors.newCachedThreadPool();
    }

    /**
     * Sends params as one UTF-8 frame and delivers the one reply frame; no per-request code is
     * sent or expected.
     */
    void requestFromParams(String params, Callback callback) {
        // The Thread serves only as a Runnable run by a pool thread, and the socket and stream
        // fields belong to this one task.
        mRequestThreadPool.execute(new Thread() {
            Socket socket;
            OutputStream os;
            InputStream is;
            @Override
            public void run() {
                try {
                    socket = getSocket();
                    os = socket.getOutputStream();
                    writeString(os, params);
                    is = socket.getInputStream();
                    if (null != callback) {
                        callback.onResult(read(is));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onError(e.getMessage());
                    }
                } finally {
                    try {
                        if (null != socket) {
                            socket.close();
                        }
                        if (null != os) {
                            os.close();
                        }
                        if (null != is) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    /**
     * Like requestFromParams, but a code is framed ahead of the body both ways; the reply's code
     * byte is consumed and not returned.
     */
    void requestFromParamsAndCode(final int code, final String params, final Callback callback) {
        mRequestThreadPool.execute(new Thread() {
            Socket socket;
            OutputStream os;
            InputStream is;
            @Override
            public void run() {
                try {
                    socket = getSocket();
                    os = socket.getOutputStream();
                    writeStringAndCode(code,os, params);
                    is = socket.getInputStream();
                    if (null != callback) {
                        callback.onResult(readHaveCode(is));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onError(e.getMessage());
                    }
                } finally {
                    try {
                        if (null != socket) {
                            socket.close();
                        }
                        if (null != os) {
                            os.close();
                        }
                        if (null != is) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Uploads the file at path as one frame and returns the reply frame; a missing path or a
     * directory reaches onError with "Is not a file".
     */
    void requestFromFile(String path, Callback callback) {
        mRequestThreadPool.execute(new Thread() {
            Socket socket;
            OutputStream os;
            InputStream is;
            @Override
            public void run() {
                try {
                    socket = getSocket();
                    os = socket.getOutputStream();
                    writeFile(os, path);
                    is = socket.getInputStream();
                    if (null != callback) {
                        callback.onResult(read(is));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onError(e.getMessage());
                    }
                } finally {
                    try {
                        if (null != socket) {
                            socket.close();
                        }
                        if (null != os) {
                            os.close();
                        }
                        if (null != is) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //对服务器发送的推送消息进行处理
    void requestPhoneCall(String params, final Callback callback) {
        // Sends params, then keeps reading reply frames on the same socket until one parses to a
        // SimpleResultBean with code 0, and passes that last frame's raw bytes to onResult. Frames
        // with other codes are read and dropped, and only the read timeout bounds the wait between
        // frames.
        mRequestThreadPool.execute(new Thread() {
            Socket socket;
            OutputStream os;
            InputStream is;
            @Override
            public void run() {
                try {
                    socket = getSocket();
                    os = socket.getOutputStream();
                    writeString(os, params);
                    is = socket.getInputStream();
                    if (null != callback) {
                        SimpleResultBean simpleResultBean = new SimpleResultBean();
                        // 100 is only a non-zero starting code so the loop body runs at least
                        // once; it is never sent or returned.
                        simpleResultBean.setCode(100);
                        byte[] bytes = null;
                        //对服务器的推送循环处理
                        while (simpleResultBean.getCode() != 0) {
                            bytes = read(is);
                            String s = new String(bytes, "UTF-8");
                            // If a frame is empty or not JSON, it is reported as an IOException
                            // so the callback's onError runs.
                            try {
                                simpleResultBean = new Gson().fromJson(s, SimpleResultBean.class);
                            } catch (JsonParseException e) {
                                throw new IOException(e.getMessage(), e);
                            }
                            if (null == simpleResultBean) {
                                throw new IOException("Empty push frame");
                            }
                        }
                        // Reached only after a frame with code 0, so bytes is set here.
                        callback.onResult(bytes);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onError(e.getMessage());
                    }
                } finally {
                    try {
                        if (null != socket) {
                            socket.close();
                        }
                        if (null != os) {
                            os.close();
                        }
                        if (null != is) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //发送文件socket
    private void writeFile(OutputStream os, String path) throws IOException {
        // The length prefix is the count from fis.available(), and the file is then streamed in
        // reads of up to 1024 bytes with a flush after each; a 2500-byte file normally goes out as
        // 1024, 1024 and 452.
        File file = new File(path);
        if (!file.exists() || file.isDirectory()) {
            throw new IOException("Is not a file");
        }
        FileInputStream fis = new FileInputStream(file);
        try {
            int available = fis.available();
            byte[]len = HexUtils.intTo4Bytes(available);
            os.write(len);
            byte[] bytes = new byte[1024];
            int len2 = 0;
            while ((len2 = fis.read(bytes)) != -1) {
                os.write(bytes, 0, len2);
                os.flush();
            }
        } finally {
            fis.close();
        }
    }

    //发送字符串socket
    private void writeString(OutputStream os, String params) throws IOException {
        // The prefix counts UTF-8 bytes, not the String's chars; for "héllo" the prefix is 6, not
        // 5.
        byte[] paramsBytes = params.getBytes("UTF-8");
        byte[]len = HexUtils.intTo4Bytes(paramsBytes.length);
        os.write(len);
        os.write(paramsBytes);
        os.flush();
    }
    //发送随机码与字符串
    private void writeStringAndCode(int code, OutputStream os, String params) throws IOException {
        byte[] paramsBytes = params.getBytes("UTF-8");
        // The +1 counts the code byte, matching readHaveCode, which reads one byte after the
        // length and then decrements len; for "abc" the prefix is 4.
        byte[]len = HexUtils.intTo4Bytes(paramsBytes.length+1);
        byte[]codeBytes = HexUtils.intTo1Bytes(code);
        os.write(len);
        os.write(codeBytes);
        os.write(paramsBytes);
        os.flush();
    }

    //建立socket
    private Socket getSocket() throws IOException {
        Socket socket = new Socket();
        // The read timeout is set before connecting so every later read on this socket is bounded;
        // connect itself gives up after connectOutTime milliseconds.
        socket.setSoTimeout(readTime);
        socket.connect(new InetSocketAddress(IP, PORT), connectOutTime);
        return socket;
    }

    //无随机码下读取socket流数据到内存并解析
    private byte[] read(InputStream is) throws IOException {
        byte[] lenBytes = new byte[4];
        // readFully waits until all 4 bytes have arrived, or throws at end of stream.
        new DataInputStream(is).readFully(lenBytes, 0, 4);
        int len = HexUtils.byteToInt(lenBytes);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int readCount = 0;
        int available = 0;
        boolean sign = true;
        // Loops until at least len bytes have arrived. If the stream ends first, an EOFException
        // is thrown.
        while (sign) {
            // For len 2500 the requests are 1024, 1024, then 452 bytes, or smaller if the socket
            // returns less. With len 0 the single request is for zero bytes, read returns 0, and
            // an empty array is returned.
            available = is.read(bytes, 0, Math.min(bytes.length, len - readCount));
            if (-1 != available) {
                bos.write(bytes, 0, available);
                readCount += available;
                if (readCount >= len) {
                    sign = false;
                }
            } else {
                throw new EOFException("Stream ended before the frame was complete");
            }

        }
        // Each read is capped at the bytes still missing, so no byte of the next frame is
        // consumed; the result is trimmed to len.
        byte[] bytes1 = dispose(bos.toByteArray(), len);
        bos.close();
        return bytes1;
    }

    //有随机码下读取socket流数据到内存并解析
    private byte[] readHaveCode(InputStream is) throws IOException {
        byte[] lenBytes = new byte[4];
        new DataInputStream(is).readFully(lenBytes, 0, 4);
        int len = HexUtils.byteToInt(lenBytes);
        // The length includes the code byte, so removing it here leaves the body length.
        len--;
        byte[] codeBytes = new byte[1];
        is.read(codeBytes, 0, 1);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] bytes = new byte[4*1024];
        int readCount = 0;
        int available = 0;
        boolean sign = true;
        while (sign) {
            // Each read asks for up to the whole 4096-byte buffer; dispose then keeps only the
            // first len bytes.
            available = is.read(bytes);
            if (-1 != available) {
                bos.write(bytes, 0, available);
                readCount += available;
                if (readCount >= len) {
                    sign = false;
                }
            } else {
                throw new EOFException("Stream ended before the frame was complete");
            }

        }
        byte[] bytes1 = dispose(bos.toByteArray(), len);
        bos.close();
        return bytes1;
    }

    //去除字符串中的额外数据
    private byte[] dispose(byte[] contentsource, int rs) throws UnsupportedEncodingException {
        //截取字符串中返回的服务器数据
        if (contentsource != null && contentsource.length <= rs) {
            // Arrays no longer than rs are returned as they are, without padding up to rs.
            return contentsource;
        } else if (contentsource != null && contentsource.length > rs) {
            // Longer input is cut to its first rs bytes, e.g. 4096 read bytes with rs 300 give a
            // 300-byte copy.
            byte[] target = new byte[rs];
            System.arraycopy(contentsource, 0, target, 0, rs);
            return target;
        }
        return null;
    }

    /**
     * A cancelled request's Callback may receive nothing at all, since queued tasks are discarded
     * before their run starts.
     */
    void removeAllRequest() {
        if (null != mRequestThreadPool) {
            // shutdownNow drops queued tasks and interrupts running ones; a new pool takes later
            // requests.
            mRequestThreadPool.shutdownNow();
            mRequestThreadPool = Executors.newCachedThreadPool();
        }
    }

    /**
     * Receives the reply bytes from a request method, or the message of the IOException that ended
     * it.
     */
    interface Callback {
        void onResult(byte[] b);

        void onError(String msg);
    }
}
