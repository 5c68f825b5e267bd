package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

/**
 * The two flags are independent. Nothing here checks their combination, or whether the URL is null
 * or empty.
 */
public class LoadUrlEvent extends FloatingLogoStub {

  private String url;
  private boolean backgroundLoad;
  private boolean newTab;

  /**
   *
   * @param url
   *            the url to load.
   * @param backgroundLoad
   *            the url should be loaded in background.
   * @param newTab
   *            the url should be loaded in a new tab.
   */
  public LoadUrlEvent(String url, boolean backgroundLoad, boolean newTab) {
    this.url = url;
    this.backgroundLoad = backgroundLoad;
    this.newTab = newTab;
  }

  public String getUrl() {
    return url;
  }

  public boolean isBackgroundLoad() {
    return backgroundLoad;
  }

  public boolean isNewTab() {
    return newTab;
  }

  public void setBackgroundLoad(boolean backgroundLoad) {
    this.backgroundLoad = backgroundLoad;
  }

  public void setNewTab(boolean newTab) {
    this.newTab = newTab;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
