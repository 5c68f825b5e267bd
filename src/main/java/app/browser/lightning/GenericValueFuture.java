/*
 * Abstract Guava AbstractFuture base that adds no members of its own.
 */
package app.browser.lightning;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class GenericValueFuture<V> extends AbstractFuture<V> {

}
