package com.alrirel.microschoolparent;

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
import com.alrirel.microschoolparent.Bean.ChoseInfoBean;
import com.alrirel.microschoolparent.Bean.LoginBean;
import com.alrirel.microschoolparent.Service.AddStudentService;
import com.alrirel.microschoolparent.Service.ChoseInfoService;
import com.alrirel.microschoolparent.Service.LoginService;
import com.alrirel.microschoolparent.Service.SetChoseInfoService;
import com.alrirel.microschoolparent.Service.VerificationCodeService;
import com.alrirel.microschoolparent.api.Watch4GService;
import com.alrirel.microschoolparent.net.MyInterceptor;
import com.alrirel.microschoolparent.standin.HttpStandIn;
import com.alrirel.microschoolparent.standin.ParentStandIn;
import com.alrirel.microschoolparent.standin.StandInServers;
import com.alrirel.microschoolparent.standin.WatchStandIn;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in servers run on 127.0.0.1 for each test, and the app's
 * settings point at them. signIn makes a parent with a chosen child as the login screen does, its
 * calls carrying the token as the app's do. The user's way through the screens: the app from its
 * launcher, the screens it opens in turn (each one started from the intent the one below it sent),
 * and what they show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestSupport {

    protected static final String PARENT = "13800000001";
    protected static final String WATCH_SIM = "13900000088";

    protected StandInServers servers;

    private static class Screen {
        ActivityController<? extends Activity> controller;
        int requestCode;
    }

    private final Deque<Screen> screens = new ArrayDeque<>();

    /** The servers run, and the parent allowed what the app asks for (the system's permission dialog is not a screen of the app). */
    @Before
    public void startServers() throws Exception {
        servers = StandInServers.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }

    /** Closes what the test opened, so that no screen of it still listens to the event bus, then stops the servers. */
    @After
    public void stopServers() throws Exception {
        for (Screen screen : screens) {
            try {
                screen.controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed
            }
        }
        servers.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    protected void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in 30 s");
    }

    /** A parent signed in with the SMS code; given a student, linked to it and with that child chosen. */
    protected void signIn(String mobile, String studentId) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("usi.parent.url"))
                .client(new OkHttpClient.Builder().addInterceptor(new MyInterceptor()).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        retrofit.create(VerificationCodeService.class).getCodeService(mobile).blockingFirst();
        LoginBean login = retrofit.create(LoginService.class)
                .getLoginService(mobile, servers.parent.smsCode(mobile)).blockingFirst();
        LoginBean.DatasBean.LoginBaseReturnDtoBean dto = login.getDatas().getLoginBaseReturnDto();
        UsiApplication app = UsiApplication.getUisapplication();
        app.setToken(dto.getToken());
        app.setUserId(dto.getUserId());
        app.setMobileNum(dto.getMobileNum());
        if (studentId == null) {
            return;
        }
        retrofit.create(AddStudentService.class)
                .getaddStudentService(dto.getUserId(), studentId, "father", "1", "1").blockingFirst();
        retrofit.create(SetChoseInfoService.class).getSetChoseInfoshow(dto.getUserId(), studentId).blockingFirst();
        ChoseInfoBean.DatasBean.ChoseStudentBean child = retrofit.create(ChoseInfoService.class)
                .getChoseInfosshow(dto.getUserId()).blockingFirst().getDatas().getChoseStudent();
        app.setChoseStudentId(child.getId());
        app.setImei(child.getImei());
        app.setClassId(child.getClassId());
        app.setClassName(child.getClassName());
    }

    /** A parent whose chosen child wears the 2G watch. */
    protected void signIn2G() {
        signIn(PARENT, ParentStandIn.STUDENT_2_ID);
    }

    /** A parent whose chosen child wears the 4G watch, bound with its SIM number earlier (jobs W1, W2). */
    protected void signIn4G() {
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

    /** The launcher's splash, and the home page that it opens when its time is up. */
    protected MainActivity startApp() {
        StartActivity splash = launch(StartActivity.class, null);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return splash.isFinishing();
        });
        return follow(MainActivity.class);
    }

    /** The home page's student safety entry, and the screen it leads to. */
    protected <T extends Activity> T studentSafety(Class<T> screen) {
        startApp().findViewById(R.id.studentsafe_iv).performClick();
        return follow(screen);
    }

    /** Shows a screen as Android starts it (given no intent, the plain one), on top of the ones shown. */
    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        return screen.cast(show(screen, intent, -1));
    }

    /** Waits for the top screen to start the given one (passing over permission requests), and shows that one. */
    protected <T extends Activity> T follow(Class<T> screen) {
        Activity top = screens.peek().controller.get();
        Intent intent = sent();
        assertEquals(intent + " " + intent.getExtras(), screen.getName(), intent.getComponent() == null ? null : intent.getComponent().getClassName());
        ShadowActivity.IntentForResult forResult = shadowOf(top).peekNextStartedActivityForResult();
        int requestCode = -1;
        if (forResult != null && forResult.intent.filterEquals(intent)) {
            requestCode = shadowOf(top).getNextStartedActivityForResult().requestCode;
        }
        return screen.cast(show(screen, intent, requestCode));
    }

    /** The intent that the app sent last, left unopened (a call, say). */
    protected Intent sent() {
        waitFor(() -> started() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next screen that the app started, passing over its permission requests; null while there is none. */
    protected static Intent started() {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return next;
    }

    /** Waits for the top screen to close, hands its result to the one below, and resumes that one. */
    protected Activity back() {
        final Activity top = screens.peek().controller.get();
        waitFor(top::isFinishing);
        Screen closed = screens.pop();
        int resultCode = shadowOf(top).getResultCode();
        Intent data = shadowOf(top).getResultIntent();
        closed.controller.pause().stop().destroy();
        Activity below = screens.peek().controller.get();
        if (closed.requestCode >= 0) {
            shadowOf(below).callOnActivityResult(closed.requestCode, resultCode, data);
        }
        screens.peek().controller.resume();
        return below;
    }

    private Activity show(Class<? extends Activity> type, Intent intent, int requestCode) {
        if (!screens.isEmpty()) {
            Screen under = screens.peek();
            if (under.controller.get().isFinishing()) {
                screens.pop();
                under.controller.pause().stop().destroy();
            } else {
                under.controller.pause();
            }
        }
        Screen screen = new Screen();
        screen.controller = Robolectric.buildActivity(type, intent).setup();
        screen.requestCode = requestCode;
        screens.push(screen);
        return screen.controller.get();
    }

    /** The top screen rebuilt, as Android does after a configuration change. */
    protected Activity recreate() {
        return screens.peek().controller.recreate().get();
    }

    /** The view of the screen's fragment of that class. */
    protected static View fragment(Activity activity, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return f.getView();
            }
        }
        throw new AssertionError("no visible " + type.getSimpleName());
    }

    /** A view of a screen's pager page or fragment, once the screen has laid it out. */
    protected <T extends View> T view(Activity screen, int id) {
        waitFor(() -> {
            layOut(screen.getWindow().getDecorView());
            return screen.findViewById(id) != null;
        });
        return screen.findViewById(id);
    }

    /** A list's row at the adapter position, once the list, laid out, has made it. */
    protected View row(View list, int position) {
        View[] row = new View[1];
        waitFor(() -> {
            layOut(list);
            if (list instanceof RecyclerView) {
                RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(position);
                row[0] = holder == null ? null : holder.itemView;
            } else {
                row[0] = ((AbsListView) list).getChildAt(position - ((AbsListView) list).getFirstVisiblePosition());
            }
            return row[0] != null;
        });
        return row[0];
    }

    protected void waitForText(Activity screen, int id, String expected) {
        waitFor(() -> expected.equals(text(screen, id)));
    }

    protected void waitForToast(String expected) {
        waitFor(() -> expected.equals(toast()));
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    protected static void click(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(view);
        view.performClick();
        idle();
    }

    /** Types into the EditText with the given id, as the keyboard does. */
    protected static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    protected static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
        idle();
    }

    /** Clicks the shown view that bears the text (or its clickable parent), e.g. a swipe menu's item. */
    protected static void click(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\"", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Taps a button of the dialog on top. */
    protected static void tapInDialog(int id) {
        dialog().findViewById(id).performClick();
    }

    protected static void idle() {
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
            layList(view);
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
    protected static String texts(View view) {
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
            layList(view);
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Swipes a row of a swipe-menu list to the left, as far as its right-hand menu, which then takes clicks. */
    protected static View swipe(View row) {
        for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) {
            View child = ((ViewGroup) row).getChildAt(i);
            if (child.getLeft() >= row.getWidth() && child.getWidth() > 0) {
                row.scrollTo(child.getWidth(), 0);
            }
        }
        return row;
    }

    /** How many rows the list's adapter holds. */
    protected static int count(View list) {
        return list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount()
                : ((AbsListView) list).getAdapter().getCount();
    }

    /** Lays a view out on a phone-sized screen, so that lists and pagers make their rows and pages. */
    protected static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void layList(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            layOut(view);
        }
    }

    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Sets the shown picker's wheels, left to right, and confirms (the bar's right-hand button). */
    protected static void pick(int... values) {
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
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The last form that the server received on the route. */
    protected static Map<String, String> last(HttpStandIn server, String route) {
        List<Map<String, String>> forms = server.received(route);
        assertFalse("nothing received on " + route, forms.isEmpty());
        return forms.get(forms.size() - 1);
    }

    protected static AMap map(View root, int id) {
        return ((MapView) root.findViewById(id)).getMap();
    }

    /**
     * A listener or adapter that the code gave the map (a tap, a snapshot, the info window): the
     * map keeps it on its engine, which draws nothing under Robolectric, so the test hands it what
     * the user or the engine would, or reads what it shows.
     */
    protected static <T> T mapListener(AMap map, Class<T> type) {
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
