/*
 * Declares the calls a browser screen accepts from the code that drives it: progress, title, tab
 * list and tab position, fullscreen, swipe and menu visibility, and opening, loading or closing
 * tabs.
 */
package app.browser.lightning;

import android.view.View;

public interface BrowserView {
  void setProgress(int progress);
  void toggleBookmarks();
  void hideProgress();
  void setHistory(BrowserIcon browserIcon);
  void onNewTab();
  void addTab(String loadUrl, boolean isForeground);
  void loadUrl(String url);
  void closeCurrentTab();
  void setTitle(String title);
  void setFullscreen(boolean isFullscreen);
  void setTabView(View view);
  void setTabPosition(int position);
  void setCallback(Callback<ListEntry> callback);
  void setCurrentTab(int position);
  void setSwipeEnabled(boolean isSwipe);
  void setMenuVisibility(int visibility);
}
