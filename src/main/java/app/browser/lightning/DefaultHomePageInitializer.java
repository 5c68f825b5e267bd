/*
 * Acts as its own supplier and leaves loading to the start page initializer. That initializer is
 * fetched from its supplier at each load call rather than at construction.
 */
package app.browser.lightning;

import android.webkit.WebView;

import java.util.Map;

/**
 * The home page of new tabs: the start page.
 */
public final class DefaultHomePageInitializer implements HomePageInitializer, Supplier<HomePageInitializer> {
    public final Supplier<StartPageInitializer> startPageInitializer;

    public DefaultHomePageInitializer(Supplier<StartPageInitializer> startPageInitializer) {
        this.startPageInitializer = startPageInitializer;
    }

    @Override
    public HomePageInitializer get() {
        return this;
    }

    @Override
    public void load(WebView view, Map<String, String> headers) {
        startPageInitializer.get().load(view, headers);
    }
}
