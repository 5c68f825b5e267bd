/*
 * Generic zero-argument source; each get call returns a T.
 */
package app.browser.lightning;

public interface Supplier<T>
{

T get();
}
