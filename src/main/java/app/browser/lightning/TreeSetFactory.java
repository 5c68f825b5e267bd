/*
 * Factory whose create() returns a new empty TreeSet on each call; the constructor ignores its
 * provider.
 */
package app.browser.lightning;

import java.util.TreeSet;

public class TreeSetFactory implements Factory<Object> {
    public TreeSetFactory(FactoryProvider provider) {
    }

    @Override
    public Object create() {
        return new TreeSet<>();
    }
}
