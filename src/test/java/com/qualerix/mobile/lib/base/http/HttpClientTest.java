package com.qualerix.mobile.lib.base.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualerix.mobile.lib.base.http.callback.DownloadCallback;
import com.qualerix.mobile.lib.base.http.callback.HttpCallback;
import com.qualerix.mobile.lib.base.http.parser.ResponseParser;
import com.qualerix.mobile.lib.base.http.request.DownloadRequest;
import com.qualerix.mobile.lib.base.http.request.HttpRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class HttpClientTest {

    /**
     * Takes the hosts in its keys; marks what it delivers, and asks for a header and a parameter.
     */
    static final class HostParser extends ResponseParser<String> {
        final List<String> keys = new ArrayList<>();

        @Override
        public String parse(HttpRequest request, ResponseBody body) throws IOException {
            String text = body.string();
            if (text.equals("corrupt")) {
                throw new IOException("corrupt body");
            }
            return text;
        }

        @Override
        public String convert(HttpRequest request, String data) {
            return data;
        }

        @Override
        public <D> void deliver(HttpRequest request, String data, HttpCallback<D> callback) {
            callback.onSucceed((D) ("parsed:" + data));
        }

        @Override
        public List<String> getParamKeys() {
            return keys;
        }

        @Override
        public HashMap<String, String> getHeaders() {
            return new HashMap<>(Collections.singletonMap("Authorization", "signed"));
        }

        @Override
        public HashMap<String, String> getParams() {
            return new HashMap<>(Collections.singletonMap("common", "1"));
        }

        @Override
        public HashMap<String, String> getFiles() {
            return null;
        }
    }

    static class Item {
        String name;
    }

    private static HostParser parser;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final MockWebServer server = new MockWebServer();
    private final BlockingQueue<Object> results = new LinkedBlockingQueue<>();

    private <T> HttpCallback<T> callback() {
        return new HttpCallback<T>() {
            @Override
            public void onSucceed(T data) {
                results.add(data);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                results.add("failed " + errorCode + " " + errorMsg);
            }
        };
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + path;
    }

    private Object result() throws InterruptedException {
        Object result = results.poll(10, TimeUnit.SECONDS);
        if (result == null) {
            throw new AssertionError("no callback");
        }
        return result;
    }

    @Before
    public void setUp() throws Exception {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        if (parser == null) {
            parser = new HostParser();
            HttpClient.addInterceptor(parser);
        }
    }

    @After
    public void tearDown() throws Exception {
        parser.keys.clear();
        server.shutdown();
    }

    @Test
    public void parserOfTheHostTakesTheResponseAndSignsTheRequest() throws Exception {
        parser.keys.add("127.0.0.1");
        server.enqueue(new MockResponse().setBody("body"));

        HttpClient.get().url(url("/index")).param("configVersion", "1.1.0").withAuth()
                .build().enqueue(String.class, callback());

        assertEquals("parsed:body", result());
        RecordedRequest recorded = server.takeRequest();
        assertEquals("GET", recorded.getMethod());
        assertEquals("signed", recorded.getHeader("Authorization"));
        assertEquals("1.1.0", recorded.getRequestUrl().queryParameter("configVersion"));
        assertEquals("1", recorded.getRequestUrl().queryParameter("common"));

        // A body the parser cannot read still answers the caller.
        server.enqueue(new MockResponse().setBody("corrupt"));
        HttpClient.get().url(url("/index")).build().enqueue(String.class, callback());
        assertEquals("failed -1 corrupt body", result());
    }

    @Test
    public void otherHostsGetTextJsonOrBytesByTheResponseType() throws Exception {
        parser.keys.add("other.example");
        server.enqueue(new MockResponse().setBody("{\"name\":\"robot\"}"));
        server.enqueue(new MockResponse().setBody("plain"));
        server.enqueue(new MockResponse().setBody("\u0001\u0002"));
        String url = url("/api");

        HttpClient.post().url(url).addParam("token", "t").addParam("type", 2).build().enqueue(Item.class, callback());
        assertEquals("robot", ((Item) result()).name);
        RecordedRequest form = server.takeRequest();
        assertEquals(null, form.getHeader("Authorization"));
        assertTrue(form.getBody().readUtf8().contains("type=2"));

        HttpClient.post(url).header("version", "3.0.0").body("{\"a\":1}").build().enqueue(callback());
        assertEquals("plain", result());
        RecordedRequest json = server.takeRequest();
        assertEquals("3.0.0", json.getHeader("version"));
        assertTrue(json.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"a\":1}", json.getBody().readUtf8());

        HttpClient.post().url(url).setBytes(new byte[]{9}).build().asBytes().enqueue(callback());
        assertArrayEquals(new byte[]{1, 2}, (byte[]) result());
        assertArrayEquals(new byte[]{9}, server.takeRequest().getBody().readByteArray());
    }

    @Test
    public void failuresCarryTheStatusAndBodyOrMinusOne() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        HttpClient.get().url(url("/x")).build().enqueue(callback());
        assertEquals("failed 500 boom", result());

        String closed = url("/x");
        server.shutdown();
        HttpClient.get().url(closed).build().enqueue(callback());
        assertTrue(((String) result()).startsWith("failed -1"));
    }

    @Test
    public void executeParsesOnTheCallingThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"name\":\"sync\"}"));
        Item item = HttpClient.get().url(url("/sync")).build().execute(Item.class);
        assertEquals("sync", item.name);
    }

    @Test
    public void downloadWritesTheFileOfItsPath() throws Exception {
        server.enqueue(new MockResponse().setBody("image-bytes"));
        final File target = new File(folder.getRoot(), "launchAd/ad.png");
        DownloadRequest request = (DownloadRequest) HttpClient.download()
                .setUrl(url("/ad.png")).setFilePath(target.getPath()).build();

        HttpClient.getInstance().startDownload(request, new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long current, long total) {
            }

            @Override
            public void onComplete(File file) {
                results.add(file);
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                results.add("failed " + errorCode + " " + errorMsg);
            }
        });

        assertEquals(target, result());
        assertEquals("image-bytes", new String(Files.readAllBytes(target.toPath()), "UTF-8"));
    }
}
