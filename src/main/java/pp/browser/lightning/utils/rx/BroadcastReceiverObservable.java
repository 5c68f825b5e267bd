/*
 * Turns broadcasts of one action into an Observable of Intents. Each subscription registers its
 * own receiver on the application and passes every received Intent to its observer. Disposing that
 * subscription unregisters the receiver, and MainThreadDisposable runs onDispose on the main
 * thread.
 */
package pp.browser.lightning.utils.rx;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * Emits every broadcast of one action while it is subscribed to.
 */
public final class BroadcastReceiverObservable extends Observable<Intent> {
    public final String action;
    public final Application application;

    public BroadcastReceiverObservable(String action, Application application) {
        this.action = action;
        this.application = application;
    }

    @Override
    protected void subscribeActual(Observer<? super Intent> observer) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                observer.onNext(intent);
            }
        };
        // The observer gets its disposable before the receiver is registered, so it can dispose
        // even before the first intent arrives.
        observer.onSubscribe(new MainThreadDisposable() {
            @Override
            protected void onDispose() {
                // Only disposal unregisters this subscriber's receiver; until then it stays
                // registered on the application.
                application.unregisterReceiver(receiver);
            }
        });
        application.registerReceiver(receiver, new IntentFilter(action));
    }
}
