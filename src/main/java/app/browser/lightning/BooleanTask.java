/*
 * Marker type for a Callable that returns a Boolean; it adds no methods.
 */
package app.browser.lightning;

import java.util.concurrent.Callable;

public interface BooleanTask extends Callable<Boolean> {
}
