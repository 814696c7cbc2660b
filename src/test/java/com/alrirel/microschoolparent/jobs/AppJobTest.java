package com.alrirel.microschoolparent.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.StartActivity;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.MainActivity;
import com.alrirel.microschoolparent.Bean.LoginBean;
import com.alrirel.microschoolparent.Service.LoginService;
import com.alrirel.microschoolparent.Service.VerificationCodeService;
import com.alrirel.microschoolparent.UsiApplication;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The way a user reaches the C jobs: the launcher's splash, then the main screen, then taps. */
abstract class AppJobTest extends JobTestSupport {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Closes what the test opened, so that no screen of it still listens to the event bus. */
    @After
    public void closeActivities() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
    }

    <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** Launches StartActivity, lets its 3 s pass and opens the MainActivity that it starts. */
    MainActivity startApp() {
        Activity splash = launch(StartActivity.class, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return open(splash, MainActivity.class);
    }

    /** The next activity that "from" starts (waiting for it), created and resumed as Android does. */
    <T extends Activity> T open(Activity from, Class<T> type) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null) { // not a permission request
                    next[0] = intent;
                    return true;
                }
            }
            return false;
        });
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return launch(type, next[0]);
    }

    /** The text of each TextView the user sees, in screen order. */
    static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Types into the EditText with the given id, as the keyboard does. */
    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the dialog that is showing on the view with the given id. */
    static void tapDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    /** Taps the view showing this text (or its clickable parent) under root. */
    static void tapText(View root, String text) {
        View view = find(root, text);
        assertNotNull("no \"" + text + "\" shown", view);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** Taps the text in the dialog that is showing. */
    static void tapText(String text) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A parent signed in by SMS code who has not added a child yet. */
    void logIn(String mobile) {
        Retrofit retrofit = new Retrofit.Builder().baseUrl(System.getProperty("usi.parent.url"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create()).build();
        retrofit.create(VerificationCodeService.class).getCodeService(mobile).blockingFirst();
        LoginBean.DatasBean.LoginBaseReturnDtoBean dto = retrofit.create(LoginService.class)
                .getLoginService(mobile, servers.parent.smsCode(mobile)).blockingFirst().getDatas().getLoginBaseReturnDto();
        UsiApplication.getUisapplication().setToken(dto.getToken());
        UsiApplication.getUisapplication().setUserId(dto.getUserId());
        UsiApplication.getUisapplication().setMobileNum(dto.getMobileNum());
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
