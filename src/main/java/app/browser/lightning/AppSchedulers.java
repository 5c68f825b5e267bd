/*
 * Provides shared scheduler instances. SINGLE, COMPUTATION and IO are each built by passing a
 * Callable to SchedulerPlugins.initScheduler, and each Callable returns the INSTANCE of a nested
 * holder class. A holder's scheduler is therefore constructed only when its class is first loaded,
 * on the first call() that reaches it. TRAMPOLINE is read straight from SchedulerSources.INSTANCE.
 * fromExecutor builds a fresh scheduler around any given Executor on every call.
 */
package app.browser.lightning;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class AppSchedulers {

    public static final Scheduler SINGLE = SchedulerPlugins.initScheduler(new SingleCallable());

    public static final Scheduler COMPUTATION =
            SchedulerPlugins.initScheduler(new ComputationCallable());

    public static final Scheduler IO = SchedulerPlugins.initScheduler(new IoCallable());

    public static final Scheduler TRAMPOLINE = SchedulerSources.INSTANCE;

    static {
        // Registers the new-thread scheduler with the plugin hook; the result is not kept
        SchedulerPlugins.initScheduler(new NewThreadCallable());
    }

    public static Scheduler fromExecutor(Executor executor) {
        // Passing false as the interruptible flag means disposing a scheduled task does not
        // interrupt the thread that is running it.
        return new ExecutorScheduler(executor, false);
    }

    /**
     * Every call() returns the same holder INSTANCE, so repeated calls never create a second
     * scheduler.
     */
    public static final class ComputationCallable implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return AppSchedulers.ComputationHolder.INSTANCE;
        }
    }

    public static final class SingleCallable implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return AppSchedulers.SingleHolder.INSTANCE;
        }
    }

    public static final class NewThreadCallable implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return AppSchedulers.NewThreadHolder.INSTANCE;
        }
    }

    public static final class IoCallable implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return AppSchedulers.IoHolder.INSTANCE;
        }
    }

    public static final class NewThreadHolder {
        public static final Scheduler INSTANCE = new NewThreadSchedulerImpl();
    }

    public static final class IoHolder {
        public static final Scheduler INSTANCE = new IoSchedulerImpl();
    }

    public static final class ComputationHolder {
        public static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }

    public static final class SingleHolder {
        public static final Scheduler INSTANCE = new io.reactivex.internal.schedulers.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
    }
}
