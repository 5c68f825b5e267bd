/*
 * Supplies a new DefaultTitle on each get call, built from the Application that the wrapped
 * supplier returns at that moment.
 */
package app.browser.lightning;

import android.app.Application;

public final class ApplicationFactory
        implements Supplier {
    public final Supplier<Application> applicationProvider;

    public ApplicationFactory(Supplier<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        return new DefaultTitle(applicationProvider.get());
    }
}
