package org.simple.eventbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    static class Base {
        final List<String> got = new ArrayList<>();
        final Map<String, Thread> threads = new ConcurrentHashMap<>();

        @Subscriber(tag = "logout")
        private void logOut(String msg) {
            got.add("logout:" + msg);
            threads.put("main", Thread.currentThread());
        }
    }

    static class Screen extends Base {
        final CountDownLatch async = new CountDownLatch(1);

        @Subscriber(mode = ThreadMode.MAIN, tag = "switch_the_student")
        private void setCurrentStudent(String studentId) {
            got.add("student:" + studentId);
        }

        @Subscriber(tag = "post", mode = ThreadMode.POST)
        private void onPost(String msg) {
            threads.put("post", Thread.currentThread());
        }

        @Subscriber(tag = "async", mode = ThreadMode.ASYNC)
        private void onAsync(String msg) {
            threads.put("async", Thread.currentThread());
            async.countDown();
        }
    }

    @Test
    public void deliversByTagAndTypeToPrivateMethodsOnceUntilUnregistered() {
        Screen screen = new Screen();
        EventBus.getDefault().register(screen);
        EventBus.getDefault().register(screen);

        EventBus.getDefault().post("a", "logout");
        EventBus.getDefault().post("7", "switch_the_student");
        EventBus.getDefault().post("b", "login");
        EventBus.getDefault().post(5, "logout");
        EventBus.getDefault().unregister(screen);
        EventBus.getDefault().post("c", "logout");

        assertEquals(Arrays.asList("logout:a", "student:7"), screen.got);
    }

    @Test
    public void runsEachModeOnItsThread() throws Exception {
        Screen screen = new Screen();
        Screen gone = new Screen();
        EventBus.getDefault().register(screen);
        EventBus.getDefault().register(gone);

        Thread poster = new Thread(() -> {
            EventBus.getDefault().post("x", "logout");
            EventBus.getDefault().post("x", "post");
            EventBus.getDefault().post("x", "async");
        });
        poster.start();
        poster.join();
        assertTrue(screen.async.await(5, TimeUnit.SECONDS));
        assertTrue(screen.got.isEmpty());
        EventBus.getDefault().unregister(gone);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(screen);

        assertEquals(Arrays.asList("logout:x"), screen.got);
        assertTrue(gone.got.isEmpty());
        assertSame(Looper.getMainLooper().getThread(), screen.threads.get("main"));
        assertSame(poster, screen.threads.get("post"));
        assertNotSame(poster, screen.threads.get("async"));
        assertNotSame(Looper.getMainLooper().getThread(), screen.threads.get("async"));
    }
}
