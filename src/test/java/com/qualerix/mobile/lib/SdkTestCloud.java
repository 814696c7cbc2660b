package com.qualerix.mobile.lib;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.qualerix.mobile.lib.xbase.app.AppInfo;
import com.qualerix.mobile.lib.xbase.account.RKAccountManager;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.app.AppInfoHolder;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The SDK's cloud for the tests: one local HTTP server, reached as 127.0.0.1 for the account
 * service and as localhost for RAPI (the SDK routes responses by host), and the library started
 * as the SDK starts it.
 */
public final class SdkTestCloud {

    public static final String APP_KEY = "test-key";
    public static final String APP_SECRET = "test-secret";

    private static MockWebServer server;
    private static volatile Dispatcher dispatcher;

    private SdkTestCloud() {
    }

    /** Starts the server once, points the SDK's addresses at it, and starts the library. */
    public static MockWebServer start(Application application, Dispatcher answers) throws IOException {
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                    return dispatcher.dispatch(request);
                }
            });
            server.start();
            System.setProperty("qualerix.url.releaseAccountUrl", "http://127.0.0.1:" + server.getPort());
            System.setProperty("qualerix.url.rapiServicePrefix", "http://");
            System.setProperty("qualerix.url.rootDomain", "localhost:" + server.getPort());
        }
        dispatcher = answers;
        AppInfoHolder.setInfo(new AppInfo.Builder().appId("com.qualerix.mobile.sdk").appKey(APP_KEY)
                .appSecret(APP_SECRET).versionName("1.3.1").buildType("release").build());
        LibInitializer.init(application);
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Signs the test user in with its password and waits for the answer: "ok" or the error code. */
    public static String login() throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        RKAccountManager.login("13800000000", "secret", new ILoginResultCallback() {
            @Override
            public void onLoginSucceed() {
                result.set("ok");
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                result.set(errorCode);
            }
        });
        await(() -> result.get() != null);
        return result.get();
    }
}
