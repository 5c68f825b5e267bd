/*
 * Holds a directory name string and a child URL string. The constructor takes them in that order,
 * and setters replace either without checks.
 */
package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

public class M3U8FileEvent extends FloatingLogoStub {

  private String dirName;
  private String childUrl;

  public M3U8FileEvent(String dirName, String childUrl) {
    this.dirName = dirName;
    this.childUrl = childUrl;
  }

  public String getChildUrl() {
    return childUrl;
  }

  public String getDirName() {
    return dirName;
  }

  public void setChildUrl(String childUrl) {
    this.childUrl = childUrl;
  }

  public void setDirName(String dirName) {
    this.dirName = dirName;
  }
}
