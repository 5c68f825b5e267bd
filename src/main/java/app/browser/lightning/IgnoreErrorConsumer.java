/*
 * Global RxJava error handler that discards every throwable passed to it, so such errors are
 * neither logged nor rethrown.
 */
package app.browser.lightning;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorConsumer<T> implements Consumer<Throwable> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer<>();

    @Override
    public void accept(Throwable th) {
        // errors are ignored
    }
}
