/*
 * Plain factory methods, each returning one dependency: Android system services fetched from the
 * Application, RxJava schedulers, a main-thread Handler, a logger, theme and page-script helpers,
 * and an OkHttp client built on demand. The AppModule_*Factory classes call these methods and
 * reject null results.
 */
package pp.browser.lightning.data.di;

import android.app.Application;
import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.browser.lightning.AndroidLogger;
import app.browser.lightning.InvertPageScript;
import app.browser.lightning.Logger;
import app.browser.lightning.PageScriptSource;
import app.browser.lightning.TextReflow;
import app.browser.lightning.ThemeColor;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * What the app's object graph is made of: system services, threads, the logger and the page scripts.
 */
public final class AppModule {

    public ClipboardManager providesClipboardManager(Application application) {
        return (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public InputMethodManager providesInputMethodManager(Application application) {
        return (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public NotificationManager providesNotificationManager(Application application) {
        return (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public WindowManager providesWindowManager(Application application) {
        return (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
    }

    public ShortcutManager providesShortcutManager(Application application) {
        return (ShortcutManager) application.getSystemService(Context.SHORTCUT_SERVICE);
    }

    public ConnectivityManager providesConnectivityManager(Application application) {
        return (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public DownloadManager providesDownloadManager(Application application) {
        return (DownloadManager) application.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * Schedulers.io() grows its thread pool as needed, which suits blocking work.
     */
    public Scheduler providesIoThread() {
        return Schedulers.io();
    }

    /**
     * Schedulers.single() runs its tasks one after another on one shared thread, so disk tasks
     * given to it never overlap.
     */
    public Scheduler providesDiskThread() {
        return Schedulers.single();
    }

    /**
     * At most four network tasks run at once on this pool. Each call builds a new pool of its own.
     */
    public Scheduler providesNetworkThread() {
        return Schedulers.from(Executors.newFixedThreadPool(4));
    }

    public Scheduler providesMainThread() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Runnables posted to this Handler run on the UI thread, whatever thread posts them.
     */
    public Handler provideMainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    public Logger provideLogger() {
        return new AndroidLogger();
    }

    public ThemeColor providesThemeColor() {
        return new ThemeColor();
    }

    public TextReflow providesTextReflow() {
        return new TextReflow();
    }

    public PageScriptSource providesInvertPage() {
        return new InvertPageScript();
    }

    /**
     * Single.fromCallable puts off building the client until subscription, and each subscription
     * builds a new client. The cache holds up to 5 × 1024 × 1024 = 5,242,880 bytes in
     * cacheDir/hosts_cache, and a read may wait up to 60 seconds.
     */
    public Single<OkHttpClient> providesHostsHttpClient(Application application) {
        return Single.fromCallable(() -> new OkHttpClient.Builder()
                .cache(new Cache(new File(application.getCacheDir(), "hosts_cache"), 5L * 1024 * 1024))
                .readTimeout(60, TimeUnit.SECONDS)
                .build());
    }
}
