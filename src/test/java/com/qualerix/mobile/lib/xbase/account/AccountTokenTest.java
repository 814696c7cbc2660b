/*
 * Drives the account manager against an account service that SdkHarness starts: setUp logs in with
 * the password grant, and the tests then refresh the token, try an incomplete third-party login
 * and meet a refused refresh. The dispatcher records each request's path and body in bodies. It
 * answers the password grant with access-1 and refresh-1, and answers the refresh grant for
 * refresh-1 with access-2 only while refreshAllowed is set. Any other grant on the token path gets
 * 400 invalid_grant, and other paths get 404. The tests read bodies to see what the client sent,
 * and compare the token getters before and after each step.
 */
package com.qualerix.mobile.lib.xbase.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualerix.mobile.lib.base.util.MD5Utils;
import com.qualerix.mobile.lib.entity.bean.account.ThirdLoginBean;
import com.qualerix.mobile.lib.xbase.account.callback.IRefreshTokenCallback;
import com.qualerix.mobile.sdk.SdkHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class AccountTokenTest {

    /** The account service: the password grant and, while refreshAllowed, the refresh grant. */
    private final List<String> bodies = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Volatile because the dispatcher reads it on the server's thread while a test sets it on its
     * own.
     */
    private volatile boolean refreshAllowed = true;

    @Before
    public void setUp() throws Exception {
        SdkHarness.startLibrary(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Read once, since readUtf8 consumes the body, and used both for the log and for
                // matching.
                String body = request.getBody().readUtf8();
                bodies.add(request.getPath() + " " + body);
                if (!"/oauth/token.do".equals(request.getPath())) {
                    return new MockResponse().setResponseCode(404);
                }
                if (body.contains("grant_type=password")) {
                    return new MockResponse().setBody("{\"access_token\":\"access-1\",\"refresh_token\":\"refresh-1\","
                            + "\"expires_in\":7200,\"user_id\":\"user-1\"}");
                }
                if (refreshAllowed && body.contains("refresh_token=refresh-1")) {
                    return new MockResponse().setBody("{\"access_token\":\"access-2\",\"refresh_token\":\"refresh-2\","
                            + "\"expires_in\":7200}");
                }
                // Any other grant gets this answer, a refresh with refresh-1 while refreshAllowed
                // is false among them.
                return new MockResponse().setResponseCode(400).setBody("{\"error\":\"invalid_grant\"}");
            }
        });
        login();
    }

    private void login() throws Exception {
        assertEquals("ok", SdkHarness.login());
    }

    private String refresh() throws Exception {
        // The callback may fire on another thread, so the outcome comes back through an
        // AtomicReference: ok on success, or the error code on failure.
        final AtomicReference<String> result = new AtomicReference<>();
        RKAccountManager.getInstance().refreshToken(new IRefreshTokenCallback() {
            @Override
            public void onRefreshTokenSucceed() {
                result.set("ok");
            }

            @Override
            public void onRefreshTokenFailed(String errorCode, String errorMsg) {
                result.set(errorCode);
            }
        });
        SdkHarness.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void loginStoresTheTokenAndRefreshReplacesIt() throws Exception {
        // The last recorded request is the login from setUp.
        String login = bodies.get(bodies.size() - 1);
        assertTrue(login, login.contains("username=13800000000"));
        // The password field carries the MD5Utils digest of secret, not the word itself.
        assertTrue(login, login.contains("password=" + MD5Utils.getMD5String("secret")));
        assertTrue(login, login.contains("client_id=" + SdkHarness.APP_KEY));
        RKAccountManager manager = RKAccountManager.getInstance();
        assertEquals("access-1", manager.getAccessToken());
        assertEquals("user-1", manager.getUserId());

        assertEquals("ok", refresh());
        assertTrue(bodies.get(bodies.size() - 1).contains("grant_type=refresh_token"));
        assertEquals("access-2", manager.getAccessToken());
        // the stored user, not only the cache, holds the new token
        manager.release();
        assertEquals("access-2", manager.getAccessToken());
    }

    @Test
    public void anIncompleteThirdPartyLoginSendsNothing() throws Exception {
        // The request count before the attempt; an equal count afterwards means the login was
        // turned down before any request was made.
        int sent = bodies.size();
        // The bean sets only an access key, a company user id and the signature, and the result
        // expected is ACCOUNT_FAILED.
        assertEquals("ACCOUNT_FAILED", SdkHarness.loginResult(callback -> RKAccountManager.loginWithThirdParty(ThirdLoginBean.newBuilder().accessKey("access-key")
                .companyUserId("company-user").sign(SdkHarness.APP_KEY, SdkHarness.APP_SECRET).build(), callback)));
        assertEquals(sent, bodies.size());
    }

    @Test
    public void aRejectedRefreshClearsTheSession() throws Exception {
        refreshAllowed = false;
        // The service's 400 reaches the callback as the text of the error code, and the access
        // token is then empty.
        assertEquals("400", refresh());
        assertEquals("", RKAccountManager.getInstance().getAccessToken());
    }
}
