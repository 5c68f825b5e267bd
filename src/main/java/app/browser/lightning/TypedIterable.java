/*
 * Hands out iterators over T. It does not extend Iterable, so for-each cannot use it directly.
 */
package app.browser.lightning;

import java.util.Iterator;

public interface TypedIterable<T> {
		Iterator<T> iterator();
}
