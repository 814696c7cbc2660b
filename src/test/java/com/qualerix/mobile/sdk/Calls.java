package com.qualerix.mobile.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * What the SDK's callbacks answered, in order; waiting runs the main looper and the services the
 * SDK starts, as Android would.
 */
final class Calls {
    private final BlockingQueue<String> answers = new LinkedBlockingQueue<>();

    void add(String answer) {
        answers.add(answer);
    }

    String next() throws InterruptedException {
        long end = System.currentTimeMillis() + 25000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            SdkHarness.runStartedServices();
            String answer = answers.poll(20, TimeUnit.MILLISECONDS);
            if (answer != null) {
                return answer;
            }
        }
        throw new AssertionError("no answer from the SDK");
    }
}
