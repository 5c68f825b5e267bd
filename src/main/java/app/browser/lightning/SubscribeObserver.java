/*
 * Extends ReactiveObserver and re-declares its onSubscribe callback, which receives a
 * Subscription.
 */
package app.browser.lightning;

public interface SubscribeObserver<T> extends ReactiveObserver<T>{


	@Override
	public void onSubscribe(Subscription subscription);
}
