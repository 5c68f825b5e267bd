/*
 * Forwards each item, error and completion signal to a downstream observer unchanged. The
 * subscription is the one exception: it goes to a SubscriptionArbiter instead of downstream.
 */
package app.browser.lightning;

import io.reactivex.internal.subscriptions.SubscriptionArbiter;

public final class ArbiterSubscriber<T> implements SubscribeObserver<T> {
  public final ReactiveObserver<? super T> downstream;
  public final SubscriptionArbiter arbiter;

  public ArbiterSubscriber(ReactiveObserver<? super T> downstream, SubscriptionArbiter arbiter) {
    this.downstream = downstream;
    this.arbiter = arbiter;
  }

  @Override
  public void onSubscribe(Subscription subscription) {
    // Downstream never receives this subscription; the arbiter holds it, so requests and
    // cancellation for it go through the arbiter.
    arbiter.setSubscription(subscription);
  }

  @Override
  public void onNext(T data) {
    downstream.onNext(data);
  }

  @Override
  public void onError(Throwable throwable) {
    downstream.onError(throwable);
  }

  @Override
  public void onComplete() {
    downstream.onComplete();
  }
}
