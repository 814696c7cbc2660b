/*
 * Tests SDKVuiManager for robot-5: it lists the cards the robot posts to the cloud, sends text to
 * the robot, and creates, lists and deletes ASR correction rules. setUp starts the SDK, signs in
 * parent-5, binds robot-5 and connects a FakeRobot through the cloud's MQTT URL. The single test
 * relies on that order: the card must be stored before it is listed, and the id of the created
 * rule is used for the deletion.
 */
package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.qualerix.mobile.cloud.RobotCloud;
import com.qualerix.mobile.lib.entity.bean.channel.CardMsgBean;
import com.qualerix.mobile.lib.entity.bean.home.AsrErrorCorrectBean;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorListCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetAsrErrorManageCallback;
import com.qualerix.mobile.lib.xbase.home.callback.IGetCardsCallback;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K5: the robot's cards, text sent to the robot, and ASR correction rules. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKVuiManagerTest {

    private RobotCloud cloud;
    private String userId;
    /**
     * Created in setUp, so tearDown stops it without a null check.
     */
    private FakeRobot robot;
    private final Calls calls = new Calls();

    @Before
    public void setUp() throws Exception {
        cloud = SdkHarness.start();
        userId = SdkHarness.signIn("parent-5");
        JsonObject basicInfo = new JsonObject();
        basicInfo.addProperty("device_type_id", "robot-type");
        cloud.bindDevice(userId, "robot-5", basicInfo);
        robot = new FakeRobot(cloud.mqttUrl(), userId, "robot-5", "robot-type");
    }

    @After
    public void tearDown() throws Exception {
        robot.stop();
        SdkHarness.signOut();
    }

    @Test
    public void k5CardsAreListedTextReachesTheRobotAndRulesAreKept() throws Exception {
        SDKVuiManager vui = QualerixMobileSDK.vui;
        // The robot posts a card, and the loop polls the cloud for up to 100 × 50 ms = 5 s until
        // the card is stored for this user, so the listing below sees it.
        robot.send("card", "It is sunny today.");
        for (int i = 0; i < 100 && cloud.cards(userId).isEmpty(); i++) {
            Thread.sleep(50);
        }
        // Asks for page 0 with up to 10 cards; with a single card, hasMorePage is false.
        vui.getCardList(0, 10, new IGetCardsCallback() {
            @Override public void onGetCardsSucceed(List<CardMsgBean> list, boolean hasMorePage) {
                calls.add(list.size() + " " + list.get(0).getMsgTxt() + " more " + hasMorePage);
            }
            @Override public void onGetCardsFailed(String status, String errorStr) { calls.add("failed " + status); }
        });
        assertEquals("1 It is sunny today. more false", calls.next());

        IChannelPublishCallback sent = new IChannelPublishCallback() {
            @Override public void onSucceed() { calls.add("sent"); }
            @Override public void onFailed() { calls.add("failed"); }
        };
        vui.sendTts("robot-5", "hello", sent);
        assertEquals("sent", calls.next());
        // The TTS text reaches the robot on topic "asr" with "tts" put in front of it, so "hello"
        // arrives as "ttshello".
        JsonObject tts = robot.next("asr");
        assertEquals("asr", tts.get("topic").getAsString());
        assertEquals("ttshello", tts.get("text").getAsString());
        // An empty device id makes the publish fail.
        vui.sendAsr("", "what time is it", sent);
        assertEquals("failed", calls.next());

        // Holds the created rule so its id can be passed to the delete call later.
        final AsrErrorCorrectBean[] created = new AsrErrorCorrectBean[1];
        IGetAsrErrorCallback rule = new IGetAsrErrorCallback() {
            @Override public void onGetAsrErrorSucceed(AsrErrorCorrectBean bean) {
                created[0] = bean;
                calls.add("rule " + bean.getOriginText() + " -> " + bean.getTargetText());
            }
            @Override public void onGetAsrErrorFailed(String status, String errorStr) { calls.add("failed " + status); }
        };
        vui.asrCorrectCreate("xiao u", "SmallU", rule);
        assertEquals("rule xiao u -> SmallU", calls.next());
        // The cloud gives the new rule a positive id.
        assertTrue(created[0].getRuleId() > 0);
        IGetAsrErrorListCallback history = new IGetAsrErrorListCallback() {
            @Override public void onGetAsrErrorListSucceed(List<AsrErrorCorrectBean> list) { calls.add(list.size() + " rules"); }
            @Override public void onGetAsrErrorListFailed(String status, String errorStr) { calls.add("failed " + status); }
        };
        // Rule history is paged from 1 here, while the card list above started at page 0.
        vui.asrCorrectHistory(1, 10, history);
        assertEquals("1 rules", calls.next());
        vui.asrCorrectDelete(created[0].getRuleId(), new IGetAsrErrorManageCallback() {
            @Override public void onGetAsrErrorManageListSucceed() { calls.add("deleted"); }
            @Override public void onGetAsrErrorManageFailed(String status, String errorStr) { calls.add("failed " + status); }
        });
        assertEquals("deleted", calls.next());
        // After the deletion, the same history query finds no rules.
        vui.asrCorrectHistory(1, 10, history);
        assertEquals("0 rules", calls.next());
    }
}
