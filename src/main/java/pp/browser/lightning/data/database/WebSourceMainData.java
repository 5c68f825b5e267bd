/*
 * Base record shared by web source types, holding an identifying code string, an integer version,
 * a reading type string, the image referer, a user agent and an add-referer-host flag. It extends
 * LitePalSupport so instances can be saved through LitePal. It also implements Parcelable with a
 * six-value layout that subclasses extend by calling super first in both directions.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WebSourceMainData extends LitePalSupport implements Serializable, Cloneable,Parcelable {

    private String code = "";
    private int version = 0;
    private String readingType = "";
    private String imgReferer = "";
    private String userAgent = "";
    /**
     * The only field declared true; the version starts at 0 and every string starts empty.
     */
    private boolean addRefererHost = true;

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getReadingType() {
        return this.readingType;
    }

    public void setReadingType(String t) {
        this.readingType = t;
    }

    public String getImgReferer() {
        return imgReferer;
    }

    public void setImgReferer(String imgReferer) {
        this.imgReferer = imgReferer;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public boolean isAddRefererHost() {
        return addRefererHost;
    }

    public void setAddRefererHost(boolean addRefererHost) {
        this.addRefererHost = addRefererHost;
    }

    public WebSourceMainData() {

    }

    /**
     * Reads string, int, string, string, string, byte in the order writeToParcel writes them.
     * Subclass constructors call this first, so its six values always come before theirs.
     */
    public WebSourceMainData(Parcel in) {
        this.code = in.readString();
        this.version = in.readInt();
        this.readingType = in.readString();
        this.imgReferer = in.readString();
        this.userAgent = in.readString();
        this.addRefererHost = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeInt(this.version);
        dest.writeString(this.readingType);
        dest.writeString(this.imgReferer);
        dest.writeString(this.userAgent);
        dest.writeByte(this.addRefererHost ? (byte) 1 : (byte) 0);
    }
}
