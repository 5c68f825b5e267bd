/*
 * A plain serializable holder with getters and setters. An instance whose setters were never
 * called reports -1 for both site list versions, null for both urls, and an empty reading list.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pp.browser.lightning.data.database.WebReadingData;

/**
 * The app's configuration as its config source serves it (conf.json).
 */
public class VersionParcel implements Serializable {
    private String noticeUrl;
    private String shareUrl;
    private int siteListVersion = -1;
    private int siteListVersionGoogle = -1;
    /**
     * The list starts non-null, but setWebReadingList stores whatever it is given, null included.
     */
    private List<WebReadingData> webReadingList = new ArrayList<>();

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getSiteListVersion() {
        return siteListVersion;
    }

    public void setSiteListVersion(int siteListVersion) {
        this.siteListVersion = siteListVersion;
    }

    public int getSiteListVersionGoogle() {
        return siteListVersionGoogle;
    }

    public void setSiteListVersionGoogle(int siteListVersionGoogle) {
        this.siteListVersionGoogle = siteListVersionGoogle;
    }

    /**
     * Returns the live list itself, so a caller's changes alter this object.
     */
    public List<WebReadingData> getWebReadingList() {
        return webReadingList;
    }

    public void setWebReadingList(List<WebReadingData> webReadingList) {
        this.webReadingList = webReadingList;
    }
}
