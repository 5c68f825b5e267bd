/*
 * Callable descriptor adding const and lateinit flags and a Getter subtype.
 */
package app.browser.lightning;

public interface PropertyDescriptor2<V> extends CallableDescriptor<V>{
    public boolean isConst();

    boolean isLateinit();

    public interface Getter<V> extends FunctionDescriptor<V> {
    }
}
