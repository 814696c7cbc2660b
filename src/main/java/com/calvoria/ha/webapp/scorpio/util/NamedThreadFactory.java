package com.calvoria.ha.webapp.scorpio.util;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {

    /**
     * Creates a named, non-daemon thread that runs the task at background priority.
     */
    @Override
    public final Thread newThread(Runnable r) {
        // Wraps the task so the thread lowers its own priority when it starts.
        PriorityRunnable runnable = new PriorityRunnable(this, r);
        Thread t = new Thread(runnable, "NovaHome JSBridge AsyncTaskExecutor");
        // Threads created from a daemon thread inherit daemon status, so it is cleared explicitly
        // here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        return t;
    }
}
