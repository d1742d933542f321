/*
 * Serial background queue: one thread named by the caller runs posted runnables in posting order.
 * An exception thrown by one runnable is logged, so the ones posted after it still run.
 */
package com.telvavan.pawpular.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A named background queue: runnables posted to it run one after another on its own thread.
 */
public class DispatchQueue {
    private final ExecutorService executor;

    public DispatchQueue() {
        this("DispatchQueue");
    }

    public DispatchQueue(final String threadName) {
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, threadName);
            // Being a daemon, the thread does not keep the process alive on its own.
            thread.setDaemon(true);
            return thread;
        });
    }

    public void postRunnable(Runnable runnable) {
        executor.execute(() -> {
            try {
                runnable.run();
            } catch (Exception e) {
                FileLog.e(e);
            }
        });
    }
}
