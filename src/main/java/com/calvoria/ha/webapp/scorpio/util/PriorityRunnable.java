/*
 * Wraps a task so that the thread running it first drops to Android background priority;
 * NamedThreadFactory wraps each new thread's runnable this way.
 */
package com.calvoria.ha.webapp.scorpio.util;

import android.os.Process;

final class PriorityRunnable implements Runnable {
    final NamedThreadFactory factory;
    final Runnable task;

    PriorityRunnable(NamedThreadFactory factory, Runnable task) {
        this.factory = factory;
        this.task = task;
    }

    @Override
    public final void run() {
        // If the priority change fails, the error is printed and the task still runs at the
        // current priority.
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        task.run();
    }
}
