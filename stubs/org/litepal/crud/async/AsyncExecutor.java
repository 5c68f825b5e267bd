// Stand-in for LitePal: runs a database job on one background thread and posts its result to the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

abstract class AsyncExecutor<R> {
    // One thread, so that jobs run in the order they were started.
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "litepal");
        thread.setDaemon(true);
        return thread;
    });

    private final Supplier<R> job;

    AsyncExecutor(Supplier<R> job) {
        this.job = job;
    }

    /** Starts the job; a null receiver only drops the result. */
    void start(Consumer<R> receiver) {
        WORKER.execute(() -> {
            R result = job.get();
            if (receiver != null) {
                new Handler(Looper.getMainLooper()).post(() -> receiver.accept(result));
            }
        });
    }
}
