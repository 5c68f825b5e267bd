/*
 * Forwards find-in-page commands to the WebView held by a LightningView: step forward or back
 * through matches, or clear the highlights. Each call reads the webView field fresh, so commands
 * reach whichever view is set at that moment and do nothing while it is null.
 */
package app.browser.lightning;

import android.webkit.WebView;

import pp.browser.lightning.widget.browser.LightningView;

public final class FindInPageListener implements FindController {
    public final LightningView lightningView;

    public FindInPageListener(LightningView view) {
      lightningView = view;
    }

    @Override
    public void findNext() {
        final WebView currentWebView = lightningView.webView;
        if (currentWebView != null) {
            currentWebView.findNext(true);
        }
    }

    @Override
    public void findPrevious() {
        final WebView currentWebView = lightningView.webView;
        if (currentWebView != null) {
            currentWebView.findNext(false);
        }
    }

    @Override
    public void clear() {
        final WebView currentWebView = lightningView.webView;
        if (currentWebView != null) {
            currentWebView.clearMatches();
        }
    }
}
