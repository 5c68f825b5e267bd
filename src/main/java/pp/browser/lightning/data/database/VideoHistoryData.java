package pp.browser.lightning.data.database;

import org.litepal.crud.LitePalSupport;

/**
 * The watch history of a video source page, keyed by detailUrl: the last episode seen and its
 * url, updated in place on later plays.
 */
public class VideoHistoryData extends LitePalSupport {
    private String baseUrl;
    private String imgReferer;
    private String siteName;
    private String title;
    private String coverUrl;
    private String desc;
    private String detailUrl;
    private String episodeUrl;
    private String lastEpisode;
    private long timestamp;

    public VideoHistoryData() {
    }

    /**
     * Parameter order: baseUrl, imgReferer, siteName, title, coverUrl, desc, detailUrl,
     * episodeUrl, lastEpisode, timestamp.
     */
    public VideoHistoryData(String baseUrl, String imgReferer, String siteName, String title, String coverUrl, String desc, String detailUrl, String episodeUrl, String lastEpisode, long timestamp) {
        this.baseUrl = baseUrl;
        this.imgReferer = imgReferer;
        this.siteName = siteName;
        this.title = title;
        this.coverUrl = coverUrl;
        this.desc = desc;
        this.detailUrl = detailUrl;
        this.episodeUrl = episodeUrl;
        this.lastEpisode = lastEpisode;
        this.timestamp = timestamp;
    }

    public String getLastEpisode() {
        return this.lastEpisode;
    }
}
