/*
 * Declares the object graph's entry points: a Builder that takes the Application and builds the
 * component, and one inject method for each class whose fields the graph fills.
 */
package pp.browser.lightning.data.di;

import android.app.Application;

import app.browser.lightning.BrowserApp;
import app.browser.lightning.BrowserDownloadListener;
import app.browser.lightning.DefaultTitle;
import app.browser.lightning.LightningChromeClient;
import app.browser.lightning.LightningWebClient;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.view.ThemeBrowserActivity;
import pp.browser.lightning.view.reading_old.ReadingActivity;
import pp.browser.lightning.widget.browser.LightningView;

/**
 * The app's object graph: fills the injected fields of the classes below. DaggerAppComponent builds it.
 */
public interface AppComponent {

    interface Builder {
        Builder application(Application application);

        AppComponent build();
    }

    void inject(ThemeBrowserActivity activity);

    void inject(BrowserDownloadListener downloadListener);

    void inject(LightningView view);

    void inject(LightningChromeClient chromeClient);

    void inject(ReadingActivity activity);

    void inject(DefaultTitle lightningViewFactory);

    /**
     * Each class calls its inject method itself, and the injected fields stay unset until that
     * call returns, so it has to come before they are read.
     */
    void inject(BrowserActivity browserActivity);

    void inject(BrowserApp browserApp);

    void inject(LightningWebClient webClient);
}
