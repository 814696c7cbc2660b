/*
 * Checks that tapping a push notification opens the screen its custom payload names: the SOS
 * details for type 1 and the exercise screen for type 4. tap reads the click handler from a
 * private field of UsiApplication and empties the queue of started activities. It then hands the
 * handler a UMessage carrying the custom JSON and waits for the next started activity that has a
 * component.
 */
package com.alrirel.microschoolparent.jobs;

import android.content.Intent;

import com.alrirel.microschoolparent.Activity.UTeach.SelfTeaghtDoExerciseActivity;
import com.alrirel.microschoolparent.Activity.Watch4G.SOSDetailAcitivity;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.UsiApplication;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.junit.Test;

import static com.alrirel.microschoolparent.standin.ParentStandIn.STUDENT_ID;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** C20: tapping a push notification opens the screen its message names. */
public class PushJobTest extends JobTestSupport {

    /** The push service hands a tapped notification to the handler that UsiApplication registered. */
    private Intent tap(String custom) throws Exception {
        // The handler is private, so it is read by reflection and not through the push SDK.
        java.lang.reflect.Field field = UsiApplication.class.getDeclaredField("notificationClickHandler");
        field.setAccessible(true);
        UMessage message = new UMessage();
        message.custom = custom;
        UsiApplication app = UsiApplication.getUisapplication();
        // Drains activities started by startApp and by earlier taps, so the next one taken is the
        // one this tap starts.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // screens started before the tap
        }
        ((UmengNotificationClickHandler) field.get(app)).dealWithCustomAction(app, message);
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda keep the intent it polled. Intents with no component
        // are taken from the queue and passed over.
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    @Test
    public void c20PushTapOpensSosAndTaskScreens() throws Exception {
        signIn("13800000005", STUDENT_ID);
        startApp();
        Intent sos = tap("{\"action\":\"2\",\"type\":\"1\",\"studentId\":\"" + STUDENT_ID + "\",\"msgId\":\"S9\"}");
        assertEquals(SOSDetailAcitivity.class.getName(), sos.getComponent().getClassName());
        // The task id is the first task servers.lessons holds for the student, so the payload
        // names an existing task.
        String taskId = (String) servers.lessons.tasks(STUDENT_ID).get(0).get("taskId");
        Intent task = tap("{\"action\":\"2\",\"type\":\"4\",\"studentId\":\"" + STUDENT_ID + "\",\"msgId\":\"" + taskId + "\",\"state\":\"0\"}");
        assertEquals(SelfTeaghtDoExerciseActivity.class.getName(), task.getComponent().getClassName());
        // Opening the task first asks getTaskStatus about that task id.
        assertEquals(taskId, servers.lessons.received("getTaskStatus").get(0).get("taskId"));
    }
}
