package com.alrirel.microschoolparent.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alrirel.microschoolparent.Activity.StartActivity;
import com.alrirel.microschoolparent.JobTestSupport;
import com.alrirel.microschoolparent.R;
import com.alrirel.microschoolparent.UsiApplication;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.standin.ParentStandIn;
import com.alrirel.microschoolparent.standin.WatchStandIn;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's way through the watch screens: the app from its launcher, the screens it opens in
 * turn (each one started from the intent the one below it sent), and what they show.
 */
abstract class WatchJobs extends JobTestSupport {

    static final String PARENT = "13800000001";
    static final String WATCH_SIM = "13900000088";

    private static class Screen {
        ActivityController<? extends Activity> controller;
        int requestCode;
    }

    private final Deque<Screen> screens = new ArrayDeque<>();

    /** A parent whose chosen child wears the 2G watch. */
    void signIn2G() {
        signIn(PARENT, ParentStandIn.STUDENT_2_ID);
    }

    /** A parent whose chosen child wears the 4G watch, bound with its SIM number earlier (jobs W1, W2). */
    void signIn4G() {
        signIn(PARENT, ParentStandIn.STUDENT_ID);
        Watch4GService watch = new Retrofit.Builder().baseUrl(System.getProperty("usi.watch.url"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(Watch4GService.class);
        UsiApplication app = UsiApplication.getUisapplication();
        HashMap<String, String> binding = new HashMap<>();
        binding.put("imei", WatchStandIn.WATCH_4G_IMEI);
        binding.put("userId", app.getSharedUseId());
        binding.put("studentId", app.getChoseStudentId());
        watch.bindingWatch4GDevice(binding).blockingFirst();
        binding.put("mobile", WATCH_SIM);
        watch.bindingPhoneNumber(binding).blockingFirst();
        app.setImei(WatchStandIn.WATCH_4G_IMEI);
    }

    /** The launcher's splash, and the home page that it opens three seconds later. */
    Activity startApp() {
        open(new Intent(RuntimeEnvironment.getApplication(), StartActivity.class), -1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return next();
    }

    /** The home page's student safety entry, and the screen it leads to. */
    Activity studentSafety() {
        startApp().findViewById(R.id.studentsafe_iv).performClick();
        return next();
    }

    /** The parent allowed what the app asks for (the system's permission dialog is not a screen of the app). */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Waits for the top screen to start another one, and shows that one. */
    Activity next() {
        final Activity top = top();
        Intent intent = sent();
        ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
        int requestCode = -1;
        if (forResult != null && forResult.intent.filterEquals(intent)) {
            requestCode = shadowOf(top).getNextStartedActivityForResult().requestCode;
        }
        return open(intent, requestCode);
    }

    /** The intent that the app sent last, left unopened (a call, say). */
    Intent sent() {
        final Activity top = top();
        while (true) {
            waitFor(() -> shadowOf(top).peekNextStartedActivity() != null);
            Intent intent = shadowOf(top).getNextStartedActivity();
            if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                return intent;
            }
        }
    }

    /** Waits for the top screen to close, hands its result to the one below, and resumes that one. */
    Activity back() {
        final Activity top = top();
        waitFor(top::isFinishing);
        Screen closed = screens.pop();
        int resultCode = shadowOf(top).getResultCode();
        Intent data = shadowOf(top).getResultIntent();
        closed.controller.pause().stop().destroy();
        Activity below = top();
        if (closed.requestCode >= 0) {
            shadowOf(below).callOnActivityResult(closed.requestCode, resultCode, data);
        }
        screens.peek().controller.resume();
        return below;
    }

    Activity open(Intent intent, int requestCode) {
        if (!screens.isEmpty()) {
            Screen under = screens.peek();
            if (under.controller.get().isFinishing()) {
                screens.pop();
                under.controller.pause().stop().destroy();
            } else {
                under.controller.pause();
            }
        }
        if (intent.getComponent() == null) {
            throw new AssertionError("not a screen: " + intent + " " + intent.getExtras());
        }
        Screen screen = new Screen();
        try {
            screen.controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        screen.requestCode = requestCode;
        screens.push(screen);
        return screen.controller.get();
    }

    Activity top() {
        return screens.peek().controller.get();
    }

    /** The view of the screen's fragment of that class. */
    View fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        idle();
    }

    /** Clicks the shown view that bears the text (or its clickable parent), e.g. a swipe menu's item. */
    static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\"", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            lay(view);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown under the view, lists' rows included, one a line. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || view instanceof MapView) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            lay(view);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A list's row at the adapter position, laid out. */
    static View row(View list, int position) {
        lay(list);
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
        }
        AbsListView listView = (AbsListView) list;
        return listView.getChildAt(position - listView.getFirstVisiblePosition());
    }

    /** Swipes a row of a swipe-menu list to the left, as far as its right-hand menu, which then takes clicks. */
    static View swipe(View row) {
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child.getLeft() >= row.getWidth() && child.getWidth() > 0) {
                row.scrollTo(child.getWidth(), 0);
            }
        }
        return row;
    }

    /** How many rows the list's adapter holds. */
    static int count(View list) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((AbsListView) list).getAdapter().getCount();
    }

    /** Lists make their rows only when laid out; a phone-sized pass makes them. */
    private static void lay(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Sets the shown picker's wheels, left to right, and confirms (the bar's right-hand button). */
    static void pick(int... values) {
        Dialog picker = dialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker.getWindow().getDecorView(), wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        ViewGroup content = (ViewGroup) picker.findViewById(android.R.id.content);
        ViewGroup bar = (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        bar.getChildAt(2).performClick();
        idle();
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** What the last popup window shows. */
    static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static AMap map(View root, int id) {
        return ((MapView) root.findViewById(id)).getMap();
    }

    /**
     * A listener or adapter that the code gave the map (a tap, a snapshot, the info window): the
     * map keeps it on its engine, which draws nothing under Robolectric, so the test hands it what
     * the user or the engine would, or reads what it shows.
     */
    static <T> T mapListener(AMap map, Class<T> type) {
        try {
            Field engine = AMap.class.getDeclaredField("a");
            engine.setAccessible(true);
            T found = find(engine.get(map), type, 2);
            if (found != null) {
                return found;
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the map");
    }

    private static <T> T find(Object owner, Class<T> type, int depth) throws IllegalAccessException {
        for (Class<?> c = owner.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType().isPrimitive()) {
                    continue;
                }
                f.setAccessible(true);
                Object value = f.get(owner);
                boolean library = value != null && value.getClass().getName().startsWith("com.amap");
                if (type.isInstance(value) && !library) {
                    return type.cast(value);
                }
                if (library && depth > 1) {
                    T found = find(value, type, depth - 1);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }
}
