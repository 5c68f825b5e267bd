/*
 * Declares a typed source to which a SourceObserver of T or a supertype subscribes.
 */
package app.browser.lightning;

public interface Source<T> {
    void subscribe(SourceObserver<? super T> observer);
}
