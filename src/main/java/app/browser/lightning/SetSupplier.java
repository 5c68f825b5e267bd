/*
 * Factory that returns a new, empty, insertion-ordered LinkedHashSet on every get. The constructor
 * argument is unused.
 */
package app.browser.lightning;

import java.util.LinkedHashSet;

public class SetSupplier implements Factory<Object> {

    public SetSupplier(GloballyScopedAutofillBeans globallyScopedAutofillBeans) {}

    @Override
    public Object get() {
        return new LinkedHashSet<Object>();
    }
}
