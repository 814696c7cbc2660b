/*
 * Checks that MyInterceptor, added to an OkHttp client behind Retrofit, puts the application's
 * stored token into parent-service requests. Each test builds a service against a local
 * MockWebServer with one queued success response and makes one blocking call. It then inspects the
 * recorded request: an empty token field is replaced, a token given by the call is left alone, and
 * a multipart upload gains a token part.
 */
package com.alrirel.microschoolparent.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alrirel.microschoolparent.Bean.MessagecountBean;
import com.alrirel.microschoolparent.Bean.UploadAudioBean;
import com.alrirel.microschoolparent.Service.MessagecountBeanService;
import com.alrirel.microschoolparent.Service.SlideshowService;
import com.alrirel.microschoolparent.Service.UploadAudioService;
import com.alrirel.microschoolparent.UsiApplication;

import java.net.InetAddress;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The parent service reads the signed-in parent's token from each call; the calls that leave it
 * out get it from MyInterceptor, the way BaseActivity builds its client.
 */
@RunWith(RobolectricTestRunner.class)
public class MyInterceptorTest {
    private MockWebServer server;
    private Retrofit retrofit;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // Only one response is queued because each test makes a single call; both bean types read
        // it as result code "0".
        server.enqueue(new MockResponse().setBody("{\"result\":{\"code\":\"0\",\"msg\":\"\"}}"));
        retrofit = new Retrofit.Builder()
                .baseUrl(server.url("/parent/"))
                .client(new OkHttpClient.Builder().addInterceptor(new MyInterceptor()).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // The token must be stored before any call, since the expected bodies carry this value
        // wherever the call passed none.
        UsiApplication.getUisapplication().setToken("tok-1");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void emptyTokenFieldIsFilledAndOtherFieldsKept() throws Exception {
        MessagecountBean bean = retrofit.create(MessagecountBeanService.class).getMessagecountsshow("").blockingFirst();
        assertEquals("0", bean.getResult().getCode());
        RecordedRequest request = server.takeRequest();
        assertEquals("/parent/parent/message/v1/messageCount?", request.getPath());
        // The whole body is this one field, so the empty value was replaced rather than a second
        // token field added.
        assertEquals("token=tok-1", request.getBody().readUtf8());
    }

    @Test
    public void tokenGivenByTheCallIsKept() throws Exception {
        retrofit.create(SlideshowService.class).getSlideshow("tok-2").blockingFirst();
        // A non-empty token passed by the call reaches the server unchanged.
        assertEquals("token=tok-2", server.takeRequest().getBody().readUtf8());
    }

    @Test
    public void uploadGetsATokenPart() throws Exception {
        MultipartBody.Part file = MultipartBody.Part.createFormData("audio", "a.amr",
                RequestBody.create(MediaType.parse("multipart/form-data"), "AMR"));
        UploadAudioBean bean = retrofit.create(UploadAudioService.class).getUploadAudioService(file).blockingFirst();
        assertEquals("0", bean.getResult().getCode());
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body.contains("name=\"audio\"; filename=\"a.amr\""));
        // The token arrives as its own form part; Content-Length 5 is the byte length of "tok-1".
        assertTrue(body.contains("name=\"token\"\r\nContent-Length: 5\r\n\r\ntok-1"));
    }
}
