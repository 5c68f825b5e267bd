package app.browser.lightning;

import android.webkit.WebView;

import pp.browser.lightning.view.BrowserActivity;

/**
 * An interface for classes that configure the web view
 */
public interface WebViewConfigurer {

  /**
   * Configures a web view.
   *
   * @param view the web view to configure
   * @param activity the activity the web view belongs to
   */
  void configure(WebView view, BrowserActivity activity);

}
