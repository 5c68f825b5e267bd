package app.browser.lightning;

import java.util.concurrent.Executor;

/**
 * Runs an action, on the calling thread or on the executor given by runOn.
 */
public final class ActionWrapper implements CookiePolicy {
    public final Action action;
    public Executor executor;

    public ActionWrapper(Action action) {
        this.action = action;
    }

    public ActionWrapper runOn(Executor executor) {
        this.executor = executor;
        return this;
    }

    public void start() {
        if (executor == null) {
            action.run();
        } else {
            executor.execute(action::run);
        }
    }

    @Override
    public void apply() {
        start();
    }
}
