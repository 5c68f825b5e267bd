/*
 * Describes one gallery item as a LitePal row that is both Serializable and Parcelable: title,
 * cover URL, date, link, the page source with an image referer and user agent, an ad-position
 * flag, and optional offline-storage details. The item counts as an offline collection only when
 * both the offline folder name and the offline name list JSON are non-empty. The parcel form
 * carries nine fields in one fixed order shared by writeToParcel and the Parcel constructor; the
 * two offline fields are not part of it.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class GalleryData extends LitePalSupport implements Serializable, Parcelable {

    public static final Parcelable.Creator<GalleryData> CREATOR = new Parcelable.Creator<GalleryData>() {
        public GalleryData createFromParcel(Parcel source) {
            return new GalleryData(source);
        }

        public GalleryData[] newArray(int size) {
            return new GalleryData[size];
        }
    };
    /**
     * Public as well as exposed through isADPos and setADPos, so code may read or set the flag
     * either way.
     */
    public boolean isADPos = false;
    private String coverUrl = "";
    private String date = "";
    private String imgReferer = "";
    public String link = "";
    private String offlineNameFolder = "";
    private String offlineNameListJson = "";
    private long timestamp;
    private String title = "";
    private String userAgent = "";
    private String webSourceCode = "";

    public GalleryData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the two offline fields are not
     * read and keep their empty initial values, so isOfflineCollection returns false on an
     * instance built here.
     */
    public GalleryData(Parcel parcel) {
        this.webSourceCode = parcel.readString();
        this.imgReferer = parcel.readString();
        this.userAgent = parcel.readString();
        this.title = parcel.readString();
        this.coverUrl = parcel.readString();
        this.date = parcel.readString();
        this.timestamp = parcel.readLong();
        this.link = parcel.readString();
        this.isADPos = parcel.readByte() != 0;
    }

    public int describeContents() {
        return 0;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getDate() {
        return this.date;
    }

    public String getImgReferer() {
        return this.imgReferer;
    }

    public String getLink() {
        return this.link;
    }

    public String getOfflineNameFolder() {
        return this.offlineNameFolder;
    }

    public String getOfflineNameListJson() {
        return this.offlineNameListJson;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getTitle() {
        return this.title;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String getWebSourceCode() {
        return this.webSourceCode;
    }

    public boolean isADPos() {
        return this.isADPos;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either field being null or empty makes this
     * false; for example, folder "a" with an empty list JSON gives false.
     */
    public boolean isOfflineCollection() {
        return !TextUtils.isEmpty(this.offlineNameFolder) && !TextUtils.isEmpty(this.offlineNameListJson);
    }

    public void setADPos(boolean isADPos) {
        this.isADPos = isADPos;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImgReferer(String imgReferer) {
        this.imgReferer = imgReferer;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setOfflineNameFolder(String offlineNameFolder) {
        this.offlineNameFolder = offlineNameFolder;
    }

    public void setOfflineNameListJson(String offlineNameListJson) {
        this.offlineNameListJson = offlineNameListJson;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setWebSourceCode(String webSourceCode) {
        this.webSourceCode = webSourceCode;
    }

    /**
     * Sets page source, referer and user agent in one call; title, link and every other field are
     * left untouched.
     */
    public void setWebSourceData(String webSourceCode, String imgReferer, String userAgent) {
        this.webSourceCode = webSourceCode;
        this.imgReferer = imgReferer;
        this.userAgent = userAgent;
    }

    /**
     * Order is source, referer, user agent, title, cover URL, date, timestamp, link, flag; the
     * Parcel constructor depends on it, so a new field must be added at the same position in both.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.webSourceCode);
        parcel.writeString(this.imgReferer);
        parcel.writeString(this.userAgent);
        parcel.writeString(this.title);
        parcel.writeString(this.coverUrl);
        parcel.writeString(this.date);
        parcel.writeLong(this.timestamp);
        parcel.writeString(this.link);
        // The flag is encoded as 1 or 0, and any nonzero byte reads back as true.
        parcel.writeByte(this.isADPos ? (byte) 1 : 0);
    }
}
