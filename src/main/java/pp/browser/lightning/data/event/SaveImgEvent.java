/*
 * Holds five strings for one image: URL, folder, file name, referer and user agent. They are all
 * set in the constructor and can be replaced through setters without checks.
 */
package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

public class SaveImgEvent extends FloatingLogoStub {
  private String url;
  private String folder;
  private String name;
  private String imgReferer;
  private String userAgent;

  /**
   * The parameter order is url, name, folder, but the fields are declared url, folder, name, so
   * callers must pass name before folder.
   */
  public SaveImgEvent(String url, String name, String folder, String imgReferer, String userAgent) {
    this.url = url;
    this.folder = folder;
    this.name = name;
    this.imgReferer = imgReferer;
    this.userAgent = userAgent;
  }

  public String getFolder() {
    return folder;
  }

  public String getImgReferer() {
    return imgReferer;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public String getUserAgent() {
    return userAgent;
  }

  public void setFolder(String folder) {
    this.folder = folder;
  }

  public void setImgReferer(String imgReferer) {
    this.imgReferer = imgReferer;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setUserAgent(String userAgent) {
    this.userAgent = userAgent;
  }
}
