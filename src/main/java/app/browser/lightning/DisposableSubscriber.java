/*
 * Declares a BaseStore subtype that is also a subscriber and disposable, adding no members.
 */
package app.browser.lightning;

public final class DisposableSubscriber<T> extends BaseStore<T> implements SubscribeObserver<T>, Disposable {

}
