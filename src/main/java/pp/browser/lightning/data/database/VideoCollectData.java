/*
 * Holds a saved entry as a Serializable LitePal row with a code, image referer, site name, title,
 * cover URL, description, page URL and timestamp. Its single constructor takes every field at
 * once, and plain getters and setters allow later changes.
 */
package pp.browser.lightning.data.database;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import app.browser.lightning.AdapterCallback;

public class VideoCollectData extends LitePalSupport implements Serializable, AdapterCallback {
    private String code;
    private String coverUrl;
    private String desc;
    private String imgReferer;
    private String siteName;
    private long timestamp;
    private String title;
    private String url;

    /**
     * Arguments follow the signature order of code, imgReferer, siteName, title, coverUrl, desc,
     * url, timestamp, not the order of the assignments below, so callers must match the signature.
     * The defaults set first, including "none" for imgReferer, are all overwritten by the
     * arguments, so a null argument leaves that field null instead of at its default.
     */
    public VideoCollectData(String code, String imgReferer, String siteName, String title, String coverUrl, String desc, String url, long timestamp) {
        this.code = "";
        this.imgReferer = "none";
        this.siteName = "";
        this.title = "";
        this.coverUrl = "";
        this.desc = "";
        this.url = "";
        this.imgReferer = imgReferer;
        this.title = title;
        this.siteName = siteName;
        this.code = code;
        this.coverUrl = coverUrl;
        this.desc = desc;
        this.url = url;
        this.timestamp = timestamp;
    }

    public String getCode() {
        return this.code;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getImgReferer() {
        return this.imgReferer;
    }

    public String getSiteName() {
        return this.siteName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setImgReferer(String imgReferer) {
        this.imgReferer = imgReferer;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
