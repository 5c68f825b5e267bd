/*
 * Holds a detail URL, an episode label, an episode URL and an int position. As a LitePalSupport
 * subclass it can be saved as a LitePal table row, and Serializable lets it travel in serialized
 * form.
 */
package pp.browser.lightning.data.event;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import app.browser.lightning.AdapterCallback;

public class VideoPlayEvent extends LitePalSupport implements Serializable, AdapterCallback {

  /**
   * These "" and -1 defaults are overwritten by the only constructor, so null arguments there
   * leave fields null.
   */
  private String episodeNum = "";
  private String episodeUrl = "";
  private String detailUrl = "";
  /**
   * Defaults to -1; the constructor replaces it with whatever int is passed, negative or not.
   */
  private int position = -1;

  public VideoPlayEvent(String detailUrl, String episodeNum, String episodeUrl, int position) {
    this.detailUrl = detailUrl;
    this.episodeNum = episodeNum;
    this.episodeUrl = episodeUrl;
    this.position = position;
  }

  public String getDetailUrl() {
    return detailUrl;
  }

  public String getEpisodeNum() {
    return episodeNum;
  }

  public String getEpisodeUrl() {
    return episodeUrl;
  }

  public int getPosition() {
    return position;
  }

  public void setDetailUrl(String detailUrl) {
    this.detailUrl = detailUrl;
  }

  public void setEpisodeNum(String episodeNum) {
    this.episodeNum = episodeNum;
  }

  public void setEpisodeUrl(String episodeUrl) {
    this.episodeUrl = episodeUrl;
  }

  public void setPosition(int position) {
    this.position = position;
  }

}
