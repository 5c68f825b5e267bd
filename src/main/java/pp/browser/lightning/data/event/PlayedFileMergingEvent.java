/*
 * Holds a video title, a merged file path and a long play position, all set by the one
 * constructor. Setters replace each value independently, and nothing ties the path to the title.
 */
package pp.browser.lightning.data.event;

import app.browser.lightning.FloatingLogoStub;

public class PlayedFileMergingEvent extends FloatingLogoStub {

  private String videoTitle;
  private String mergedFilePath;
  /**
   * Stored exactly as passed; the code neither checks its range nor gives it a unit.
   */
  private long currentPlayPos;

  public PlayedFileMergingEvent(String videoTitle, String mergedFilePath, long currentPlayPos) {
    this.videoTitle = videoTitle;
    this.mergedFilePath = mergedFilePath;
    this.currentPlayPos = currentPlayPos;
  }

  public long getCurrentPlayPos() {
    return currentPlayPos;
  }

  public String getMergedFilePath() {
    return mergedFilePath;
  }

  public String getVideoTitle() {
    return videoTitle;
  }

  public void setCurrentPlayPos(long currentPlayPos) {
    this.currentPlayPos = currentPlayPos;
  }

  public void setMergedFilePath(String mergedFilePath) {
    this.mergedFilePath = mergedFilePath;
  }

  public void setVideoTitle(String videoTitle) {
    this.videoTitle = videoTitle;
  }
}
