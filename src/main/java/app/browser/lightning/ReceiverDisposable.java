/*
 * Wraps a registered BroadcastReceiver so the Disposable interface can unregister it.
 */
package app.browser.lightning;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiverDisposable implements Disposable {

  public final Context appContext;
  public final BroadcastReceiver receiver;
  public final AtomicBoolean disposed;

  public ReceiverDisposable(Context context, BroadcastReceiver receiver) {
    Intrinsics.checkNotNull(context, "context");
    this.appContext = context;
    this.receiver = receiver;
    this.disposed = new AtomicBoolean(false);
  }

  @Override
  public void dispose() {
    // getAndSet checks and sets the flag in one atomic step, so repeated or concurrent dispose
    // calls unregister the receiver only once; a second unregisterReceiver would throw.
    if (!disposed.getAndSet(true)) {
      appContext.unregisterReceiver(receiver);
    }
  }

  @Override
  public boolean isDisposed() {
    return disposed.get();
  }
}
