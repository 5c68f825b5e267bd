/*
 * A Callable whose call method is narrowed so that it declares no checked exceptions.
 */
package app.browser.lightning;

import java.util.concurrent.Callable;

public interface CallableSupplier<T> extends Callable<T> {
    @Override
    T call();
}
