/*
 * Forwards a tab's WebView events to the tab and to the hosting activity. The activity must
 * implement BrowserController, or the constructor throws ClassCastException. The title and icon
 * are stored in the tab's favicon holder before the controller is told the tab changed, so it sees
 * the new values.
 */
package app.browser.lightning;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import io.reactivex.Scheduler;
import pp.browser.lightning.data.di.Injector;
import pp.browser.lightning.view.BrowserActivity;
import pp.browser.lightning.widget.browser.LightningView;

/**
 * Passes a tab's progress, title, icon and console messages on to the tab and the browser screen.
 */
public class LightningChromeClient extends WebChromeClient {
    public final Activity activity;
    public final LightningView lightningView;
    public final BrowserController controller;
    public BitmapCacheManager faviconModel;
    public Scheduler diskThread;

    public LightningChromeClient(Activity activity, LightningView lightningView) {
        this.activity = activity;
        this.lightningView = lightningView;
        this.controller = (BrowserController) activity;
        // Fills the injected fields faviconModel and diskThread from the app's injector.
        Injector.getInjector(activity).inject(this);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // The progress value itself is not kept; the controller is only asked to refresh the tab.
        controller.onTabStateChanged(lightningView);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        lightningView.getFaviconHolder().setTitle(title);
        controller.onTabStateChanged(lightningView);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        lightningView.getFaviconHolder().setBitmap(icon);
        controller.onTabStateChanged(lightningView);
    }

    /** The page's console messages go to the browser screen's console. */
    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // When the host is not a BrowserActivity, the message is not shown anywhere. Either way,
        // the superclass's result is returned.
        if (activity instanceof BrowserActivity) {
            ((BrowserActivity) activity).onConsoleMessage(lightningView, consoleMessage.messageLevel() + ": " + consoleMessage.message());
        }
        return super.onConsoleMessage(consoleMessage);
    }
}
