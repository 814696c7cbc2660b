/*
 * Walks the account flow of QualerixMobileSDK.account against the cloud that SdkHarness.start()
 * returns. The flow asks for an SMS code, checks a wrong code and then the right one, registers
 * with the ticket the check returns, signs in, and signs out twice. Every callback writes a string
 * to calls and calls.next() waits for it, so the steps run strictly one after another. The second
 * test covers the harness's vendor sign-in and sign-out.
 */
package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.qualerix.mobile.cloud.RobotCloud;
import com.qualerix.mobile.lib.xbase.account.callback.ICheckScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IGetScodeResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILoginResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.ILogoutResultCallback;
import com.qualerix.mobile.lib.xbase.account.callback.IRegisterResultCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K2: SMS code, register, sign in, vendor sign-in, sign out, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKAccountManagerTest {

    private RobotCloud cloud;
    /**
     * One queue serves the whole test; each step reads its answer before the next call, so answers
     * from different steps cannot interleave.
     */
    private final Calls calls = new Calls();

    @Before
    public void setUp() throws Exception {
        cloud = SdkHarness.start();
    }

    @Test
    public void k2PhoneAccountIsRegisteredWithTheSmsCodeSignedInAndOut() throws Exception {
        String phone = "13800000001";
        SDKAccountManager account = QualerixMobileSDK.account;
        account.getScode(phone, new IGetScodeResultCallback() {
            @Override public void onGetScodeSucceed() { calls.add("sent"); }
            @Override public void onGetScodeFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("sent", calls.next());

        ICheckScodeResultCallback check = new ICheckScodeResultCallback() {
            @Override public void onCheckScodeSucceed(String result) { calls.add("ticket " + result); }
            @Override public void onCheckScodeFailed(String errorCode, String errorMsg) { calls.add("failed " + errorMsg); }
        };
        // Picks a code that cannot be the one the cloud sent: 111111 if the cloud sent 000000, and
        // 000000 otherwise.
        account.checkScode(phone, "000000".equals(cloud.lastScode(phone)) ? "111111" : "000000", check);
        // The wrong code fails with the message SCODE_INVALID; this callback reports errorMsg
        // rather than the code.
        assertEquals("failed SCODE_INVALID", calls.next());
        account.checkScode(phone, cloud.lastScode(phone), check);
        // On success the answer is "ticket " followed by the ticket.
        String ticket = calls.next();
        assertTrue(ticket, ticket.startsWith("ticket "));

        // substring(7) removes the seven-character "ticket " prefix, leaving the ticket that
        // register needs.
        account.register(phone, "secret-1", ticket.substring(7), new IRegisterResultCallback() {
            @Override public void onRegisterSucceed() { calls.add("registered"); }
            @Override public void onRegisterFailed(String errorCode, String errorMsg) { calls.add("failed " + errorMsg); }
        });
        assertEquals("registered", calls.next());

        account.login(phone, "secret-1", new ILoginResultCallback() {
            @Override public void onLoginSucceed() { calls.add("login"); }
            @Override public void onLoginFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("login", calls.next());
        assertEquals("u" + phone, account.getUserId());
        assertFalse(account.getToken().isEmpty());

        ILogoutResultCallback logout = new ILogoutResultCallback() {
            @Override public void onLogoutSucceed() { calls.add("logout"); }
            @Override public void onLogoutFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        };
        account.logout(logout);
        assertEquals("logout", calls.next());
        // After sign-out the token is the empty string, not null.
        assertEquals("", account.getToken());
        // The first logout revoked the token through the cloud's /oauth/revoke.do.
        assertTrue(cloud.received().contains("/oauth/revoke.do"));
        // Signed out already: there is nothing to revoke, and the caller still hears back.
        account.logout(logout);
        assertEquals("logout", calls.next());
    }

    @Test
    public void vendorTokenSignInKeepsTheCloudUser() throws Exception {
        // signIn returns the cloud user id; for parent-7 this is cparent-7.
        assertEquals("cparent-7", SdkHarness.signIn("parent-7"));
        assertFalse(QualerixMobileSDK.account.getToken().isEmpty());
        SdkHarness.signOut();
    }
}
