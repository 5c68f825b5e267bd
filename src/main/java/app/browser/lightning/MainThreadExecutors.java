package app.browser.lightning;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * Class to hold a set of {@link Executor} statics.
 */
public final class MainThreadExecutors {
    /**
     * Executor that posts each command to the main thread.
     */
    public static final Executor mainThreadExecutor = new Executor() {
        // The handler is bound to the main looper, so execute works from any thread.
        public final Handler handler = new Handler(Looper.getMainLooper());
        
        @Override
        public void execute(@NonNull Runnable command) {
            // The command is always queued, even on the main thread, so it runs later and never
            // inline.
            handler.post(command);
        }
    };
    
    /**
     * Executor that runs each command directly on the calling thread.
     */
    public static final Executor directExecutor = new Executor() {
        @Override
        public void execute(@NonNull Runnable command) {
            // Runs synchronously. Exceptions reach the caller.
            command.run();
        }
    };
}
