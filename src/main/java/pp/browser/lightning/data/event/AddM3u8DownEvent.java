/*
 * Holds a source URL string and a long task id, set together at construction; both stay mutable
 * through setters with no checks on either.
 */
package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

public class AddM3u8DownEvent  extends FloatingLogoStub {

  private String sourceUrl;
  private long taskId;

  public AddM3u8DownEvent(String sourceUrl, long taskId) {
    this.sourceUrl = sourceUrl;
    this.taskId = taskId;
  }

  public String getSourceUrl() {
    return sourceUrl;
  }

  public long getTaskId() {
    return taskId;
  }

  public void setSourceUrl(String sourceUrl) {
    this.sourceUrl = sourceUrl;
  }

  public void setTaskId(long taskId) {
    this.taskId = taskId;
  }
}
