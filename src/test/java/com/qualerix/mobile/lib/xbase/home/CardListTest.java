/*
 * Checks HomeManager.getCardList against rapi. rapi reads the query JSON from the request's first
 * string param, keeps it in query, and answers with min(pageSize, 3) cards numbered from 30
 * downward, newest first. cards(pageSize) asks for page 0 and waits for either callback; it
 * returns {list, hasMorePage} on success and {status, error} on failure. The test checks the query
 * the SDK sent, the order of the cards it hands back, and how hasMorePage follows from a full page
 * or a short one.
 */
package com.qualerix.mobile.lib.xbase.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualerix.mobile.lib.base.protobuf.RapiReqPBWrap;
import com.qualerix.mobile.lib.base.protobuf.RapiResPBWrap;
import com.qualerix.mobile.lib.entity.bean.channel.CardMsgBean;
import com.qualerix.mobile.lib.xbase.home.callback.IGetCardsCallback;
import com.qualerix.mobile.sdk.SdkHarness;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CardListTest {

    /**
     * The last query JSON the SDK sent. It is volatile because rapi may set it on another thread
     * and the test reads it afterwards.
     */
    private volatile String query;

    /** The cloud's message store: the newest cards first, as many as the query's page size. */
    private RapiResPBWrap.RapiResPB.Builder rapi(RapiReqPBWrap.RapiReqPB request) throws Exception {
        query = request.getParam(0).getStringParam();
        // The SDK's pageSize is read back from the query, so the answer follows whatever size the
        // SDK actually sent, including a fallback.
        int pageSize = new JSONObject(query).getInt("pageSize");
        StringBuilder cards = new StringBuilder("[");
        // The cloud never holds more than 3 cards. For pageSize 2, i=0 gives dbId 30 ("card 30")
        // and i=1 gives dbId 29.
        for (int i = 0; i < Math.min(pageSize, 3); i++) {
            cards.append(i == 0 ? "" : ",").append("{\"dbId\":").append(30 - i).append(",\"msgTxt\":\"card ")
                    .append(30 - i).append("\",\"topic\":\"card\",\"msgStamp\":\"2026-12-18T10:00:00Z\"}");
        }
        return SdkHarness.rapiResult("{\"obj\":" + cards.append("]") + "}");
    }

    private Object[] cards(int pageSize) throws Exception {
        final AtomicReference<Object[]> result = new AtomicReference<>();
        HomeManager.getInstance().getCardList(0, pageSize, new IGetCardsCallback() {
            @Override
            public void onGetCardsSucceed(List<CardMsgBean> list, boolean hasMorePage) {
                result.set(new Object[]{list, hasMorePage});
            }

            @Override
            public void onGetCardsFailed(String status, String errorStr) {
                result.set(new Object[]{status, errorStr});
            }
        });
        SdkHarness.await(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void aFullPageReportsMoreAndCardsComeOldestFirst() throws Exception {
        SdkHarness.startLibrary(this::rapi);

        // Asks for 2 cards when the cloud has 3, so the page is full and hasMorePage is true.
        Object[] page = cards(2);
        JSONObject sent = new JSONObject(query);
        assertEquals("user-1", sent.getString("to"));
        assertEquals("card", sent.getString("msgTopic"));
        List<?> list = (List<?>) page[0];
        assertEquals(2, list.size());
        // The cloud sent card 30 and then card 29; the list starts with card 29, so the SDK has
        // reversed it to oldest first.
        assertEquals("card 29", ((CardMsgBean) list.get(0)).getMsgTxt());
        assertEquals(true, page[1]);

        // A size out of range falls back to 25; the 3 cards the cloud has are then the last page.
        page = cards(80);
        assertEquals(25, new JSONObject(query).getInt("pageSize"));
        assertEquals(3, ((List<?>) page[0]).size());
        assertTrue(!(Boolean) page[1]);
    }
}
