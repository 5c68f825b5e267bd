/*
 * Turns an observable stream into a single result: the observer keeps only the most recent item
 * and, on completion, emits it, or the default value when no non-null item arrived, or fails with
 * NoSuchElementException when both are missing.
 */
package app.browser.lightning;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.NoSuchElementException;

public final class SingleJust<T> extends Single<T> {
  public final ObservableSource<T> source;
  public final T value;

  public SingleJust(ObservableSource<T> source, T value) {
    this.source = source;
    this.value = value;
  }

  @Override
  public void subscribeActual(SingleObserver<? super T> singleObserver) {
    source.subscribe(new SingleJustObserver<>(singleObserver, value));
  }

  public static final class SingleJustObserver<T> implements Observer<T>, Disposable {
    public T item;
    public Disposable upstream;
    public final SingleObserver<? super T> downstream;
    public final T defaultValue;

    public SingleJustObserver(SingleObserver<? super T> singleObserver, T obj) {
      downstream = singleObserver;
      defaultValue = obj;
    }

    @Override
    public void dispose() {
      this.upstream.dispose();
      // Marking DISPOSED after disposing lets isDisposed report true and lets a later onSubscribe
      // be rejected by validate.
      this.upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed() {
      return this.upstream == DisposableHelper.DISPOSED;
    }

    @Override
    public void onComplete() {
      this.upstream = DisposableHelper.DISPOSED;
      // Emit the last received item, else the default value, else fail.
      Object obj2 = this.item;
      if (obj2 != null) {
        // Clearing the item releases it once it has been handed on.
        this.item = null;
      } else {
        obj2 = this.defaultValue;
        if (obj2 == null) {
          this.downstream.onError(new NoSuchElementException());
          return;
        }
      }
      this.downstream.onSuccess((T) obj2);
    }

    @Override
    public void onError(Throwable th) {
      this.upstream = DisposableHelper.DISPOSED;
      this.item = null;
      this.downstream.onError(th);
    }

    @Override
    public void onNext(T obj) {
      // Each item overwrites the previous one, so only the last survives to onComplete.
      this.item = obj;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
      if (DisposableHelper.validate(this.upstream, disposable)) {
        this.upstream = disposable;
        this.downstream.onSubscribe(this);
      }
    }
  }
}
