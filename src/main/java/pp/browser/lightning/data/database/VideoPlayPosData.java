package pp.browser.lightning.data.database;

import org.litepal.crud.LitePalSupport;

/**
 * Where playback of an episode stopped, keyed by episodeUrl, so the next play resumes there.
 */
public class VideoPlayPosData extends LitePalSupport {
    private String episodeUrl;
    private String videoSrc;
    private String pageUrl;
    private String sourceName;
    private long quitTime;

    public VideoPlayPosData() {
    }

    public VideoPlayPosData(String episodeUrl, String videoSrc, String pageUrl, String sourceName, long quitTime) {
        this.episodeUrl = episodeUrl;
        this.videoSrc = videoSrc;
        this.pageUrl = pageUrl;
        this.sourceName = sourceName;
        this.quitTime = quitTime;
    }

    public long getQuitTime() {
        return this.quitTime;
    }
}
