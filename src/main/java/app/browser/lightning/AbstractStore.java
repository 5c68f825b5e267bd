/*
 * Declares an abstract store whose input and output element types are both T.
 */
package app.browser.lightning;

public abstract class AbstractStore<T> extends BaseStore<T> implements ObservableProcessor<T, T>, SubscribeObserver<T> {
}
