/*
 * Runs one asynchronous config fetch per start call. OkHttp delivers the response on its own
 * thread, and the body is decrypted and parsed there. Every outcome is posted to the main-thread
 * handler before the view hears of it. The view is held only between attachView and detachView, so
 * a result that arrives after detachView is dropped. onToggle ties a new fetch to the switch being
 * turned on.
 */
package app.browser.lightning;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import pp.browser.lightning.data.bean.VersionParcel;
import pp.browser.lightning.data.event.GetedVersionEvent;
import pp.browser.lightning.utils.SKUtils;

/**
 * Fetches the app's configuration from the config source that BrowserApp picked (checkVersionUrl),
 * applies it as ImportConfigTask applies an imported one (BrowserApp.versionParcel and the sites'
 * reading rules) and tells the view whether that worked.
 */
public class AboutPresenter implements OnToggleListener {
    public BrowserInterface view;
    /**
     * Every result goes through this handler, so the config, the event bus and the view are
     * touched on the main thread only.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void start() {
        Request request;
        try {
            // Request.Builder.url throws on a null or malformed url; that is reported at once, on
            // the calling thread, as a failed check.
            request = new Request.Builder().url(BrowserApp.checkVersionUrl).build();
        } catch (RuntimeException e) {
            onChecked(false);
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> onChecked(false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // An unsuccessful status or a missing body leaves body null, which later
                    // becomes a failed check; a read error is reported right away.
                    body = response.isSuccessful() && response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    mainHandler.post(() -> onChecked(false));
                    return;
                } finally {
                    // The body is closed in every case, whether it was read or not, so the
                    // connection is released.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
                VersionParcel parcel = null;
                try {
                    // Decryption, decoding and JSON parsing run here on the OkHttp thread; a
                    // runtime exception in any of them leaves parcel null, which counts as
                    // failure.
                    parcel = body == null ? null : JSON.parseObject(ContentDecoder.decode(SKUtils.decrypt(body)), VersionParcel.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Copied to a final local so the main-thread lambda can capture it.
                VersionParcel conf = parcel;
                // The config is stored, announced and synced to the reading rules before the view
                // hears of success.
                mainHandler.post(() -> {
                    if (conf != null) {
                        BrowserApp.versionParcel = conf;
                        EventBus.getDefault().post(new GetedVersionEvent(true));
                        BrowserDataStore.syncWebReading(conf.getWebReadingList(), null);
                    }
                    onChecked(conf != null);
                });
            }
        });
    }

    @Override
    public void attachView(ContextProvider provider) {
        // A provider that is not a BrowserInterface leaves view as it was, so results then reach
        // the earlier view or none.
        if (provider instanceof BrowserInterface) {
            view = (BrowserInterface) provider;
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void onChecked(boolean success) {
        if (view != null) {
            view.onConfigChecked(success);
        }
    }

    /** Switching the config on checks it again. */
    @Override
    public void onToggle(boolean enabled) {
        if (enabled) {
            start();
        }
    }
}
