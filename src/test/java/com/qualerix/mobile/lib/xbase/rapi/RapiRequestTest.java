/*
 * Sends RKRapiRequest objects through RapiManager to rapi. rapi logs each session id, answers any
 * session listed in expired with the session-timeout code, answers "unknown.api" with 404, and
 * echoes every other call as "api(deviceId)". send builds a request whose only param is deviceId
 * robot-1 and returns either the string result or "code message". The second test shows that a
 * timeout answer makes the manager send the request again with a new session.
 */
package com.qualerix.mobile.lib.xbase.rapi;

import static org.junit.Assert.assertEquals;

import com.qualerix.mobile.lib.base.protobuf.RapiReqPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RapiResPBWrap;
import com.qualerix.mobile.sdk.SdkHarness;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class RapiRequestTest {

    /** Sessions the RAPI stand-in has taken; a session in expired is answered with the timeout code. */
    private final List<String> sessions = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Sessions that rapi answers with a timeout. The list is synchronized because rapi may run on
     * a different thread from the test.
     */
    private final List<String> expired = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        SdkHarness.startLibrary(this::rapi);
    }

    private RapiResPBWrap.RapiResPB.Builder rapi(RapiReqPBWrap.RapiReqPB request) {
        // Logged before any check, so a request that is retried appears twice in the list.
        sessions.add(request.getSessionId());
        if (expired.contains(request.getSessionId())) {
            // ERROR_CODE_SESSION_TIMEOUT is a String constant; it is parsed here because the
            // response's error code is an int.
            return RapiResPBWrap.RapiResPB.newBuilder().setSuccess(false)
                    .setErrorCode(Integer.parseInt(RapiConstant.ErrorCode.ERROR_CODE_SESSION_TIMEOUT)).setErrorMsg("session timeout");
        }
        if ("unknown.api".equals(request.getApiName())) {
            return RapiResPBWrap.RapiResPB.newBuilder().setSuccess(false).setErrorCode(404).setErrorMsg("no such api");
        }
        // Echoes the API name around the first param's string value, which is "robot-1" for every
        // request send builds.
        return SdkHarness.rapiResult(request.getApiName() + "(" + request.getParam(0).getStringParam() + ")");
    }

    private String send(String api) throws Exception {
        final AtomicReference<String> result = new AtomicReference<>();
        RKRapiRequest request = new RKRapiRequest.Builder().setPversion(RapiConstant.Version.P_VERSION).setAPI(api)
                .setAPIVersion(RapiConstant.Version.API_VERSION).addStringParams("deviceId", "robot-1").build();
        RapiManager.getInstance().sendRequest(request, new RKRapiResponseCallback() {
            @Override
            public void onSucceed(RKRapiResponse rapiResponse) {
                result.set(rapiResponse.getStringResult());
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                result.set(errCode + " " + errMsg);
            }
        });
        SdkHarness.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aRequestCarriesTheSessionAndReturnsTheResult() throws Exception {
        assertEquals(RapiConstant.ApiName.RAPI_GET_ROKIINFO + "(robot-1)", send(RapiConstant.ApiName.RAPI_GET_ROKIINFO));
        // The first request carries session access-1, and a 404 answer reaches onFailed as "404 no
        // such api".
        assertEquals("access-1", sessions.get(0));
        assertEquals("404 no such api", send("unknown.api"));
    }

    @Test
    public void anExpiredSessionIsRefreshedAndTheRequestRetried() throws Exception {
        // Only access-1 times out, so the retry made with access-2 gets the normal echo.
        expired.add("access-1");
        assertEquals(RapiConstant.ApiName.RAPI_UNBIND + "(robot-1)", send(RapiConstant.ApiName.RAPI_UNBIND));
        // Exactly two requests reach rapi: the one that timed out and one retry with the new
        // session.
        assertEquals(2, sessions.size());
        assertEquals("access-2", sessions.get(1));
    }
}
