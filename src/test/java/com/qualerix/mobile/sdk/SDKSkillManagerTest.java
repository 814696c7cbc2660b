/*
 * Tests the alarm and reminder parts of SDKSkillManager, which reach robot-6 over the channel. In
 * setUp, the FakeRobot is given one alarm at 7:30 and one reminder, "piano lesson", keyed by their
 * service names. The robot answers list requests from these entries. The first test lists both,
 * adds an alarm, and checks the message forwarded to the robot. The second test checks that a
 * reply to the alarm list is not handed to a pending reminder-list request, which instead ends in
 * a timeout.
 */
package com.qualerix.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.qualerix.mobile.cloud.RobotCloud;
import com.qualerix.mobile.lib.xbase.channel.IChannelPublishCallback;
import com.qualerix.mobile.sdk.bean.SDKAlarm;
import com.qualerix.mobile.sdk.bean.SDKRemind;
import com.qualerix.mobile.sdk.callback.SDKGetAlarmListCallback;
import com.qualerix.mobile.sdk.callback.SDKGetRemindListCallback;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** K6: the robot's alarms and reminders, listed and edited through the channel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SDKSkillManagerTest {

    /**
     * Always created in setUp, so tearDown stops it without a null check.
     */
    private FakeRobot robot;
    private final Calls calls = new Calls();

    @Before
    public void setUp() throws Exception {
        RobotCloud cloud = SdkHarness.start();
        String userId = SdkHarness.signIn("parent-6");
        JsonObject basicInfo = new JsonObject();
        basicInfo.addProperty("device_type_id", "robot-type");
        cloud.bindDevice(userId, "robot-6", basicInfo);
        robot = new FakeRobot(cloud.mqttUrl(), userId, "robot-6", "robot-type");
        // The robot answers a list request for this service name with this JSON array.
        robot.lists.put("com.qualerix.alarm1.service",
                "[{\"id\":1,\"hour\":7,\"minute\":30,\"repeat\":\"0\",\"date\":\"every day\"}]");
        robot.lists.put("com.qualerix.alarm1.remind.service",
                "[{\"id\":2,\"hour\":18,\"minute\":0,\"repeat\":\"0\",\"content\":\"piano lesson\"}]");
    }

    @After
    public void tearDown() throws Exception {
        robot.stop();
        SdkHarness.signOut();
    }

    @Test
    public void k6AlarmsAndRemindersAreListedAndAnAlarmIsAdded() throws Exception {
        SDKSkillManager skill = QualerixMobileSDK.skill;
        skill.alarm().getList("robot-6", new SDKGetAlarmListCallback() {
            @Override public void onSucceed(List<SDKAlarm> alarmList) {
                // Records the count and the first alarm's time; the seeded entry gives "1 at
                // 7:30".
                calls.add(alarmList.size() + " at " + alarmList.get(0).getHour() + ":" + alarmList.get(0).getMinute());
            }
            @Override public void onFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("1 at 7:30", calls.next());
        // The list request reached the robot as a "forward" message; consuming it keeps the next
        // read aligned.
        robot.next("forward");

        skill.remind().getList("robot-6", new SDKGetRemindListCallback() {
            @Override public void onSucceed(List<SDKRemind> remindList) { calls.add(remindList.get(0).getContent()); }
            @Override public void onFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        assertEquals("piano lesson", calls.next());
        robot.next("forward");

        // Builds an alarm for 8:15 that repeats every day.
        SDKAlarm alarm = SDKAlarm.builder().hour(8).minute(15).repeatType("EVERYDAY").build();
        skill.alarm().add("robot-6", alarm, new IChannelPublishCallback() {
            @Override public void onSucceed() { calls.add("sent"); }
            @Override public void onFailed() { calls.add("failed"); }
        });
        assertEquals("sent", calls.next());
        // The forwarded text must name the alarm service, so the add was routed to the alarm
        // skill.
        String forwarded = robot.next("forward").get("text").getAsString();
        assertTrue(forwarded, forwarded.contains("com.qualerix.alarm1"));
    }

    @Test
    public void anAlarmListReplyLeavesAPendingReminderListToItsTimeout() throws Exception {
        // Without this entry the robot does not answer the reminder list.
        robot.lists.remove("com.qualerix.alarm1.remind.service");
        SDKSkillManager skill = QualerixMobileSDK.skill;
        // The reminder request goes out first and is still pending when the alarm reply arrives.
        skill.remind().getList("robot-6", new SDKGetRemindListCallback() {
            @Override public void onSucceed(List<SDKRemind> remindList) { calls.add("reminders"); }
            @Override public void onFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        skill.alarm().getList("robot-6", new SDKGetAlarmListCallback() {
            @Override public void onSucceed(List<SDKAlarm> alarmList) { calls.add(alarmList.size() + " alarms"); }
            @Override public void onFailed(String errorCode, String errorMsg) { calls.add("failed " + errorCode); }
        });
        // The alarm reply reaches only the alarm callback; the reminder callback then fails with
        // ERROR_TIMEOUT instead of receiving the alarm data.
        assertEquals("1 alarms", calls.next());
        assertEquals("failed ERROR_TIMEOUT", calls.next());
    }
}
