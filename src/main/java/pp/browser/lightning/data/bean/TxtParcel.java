/*
 * One text list item: the page source, an image referer and a user agent, plus title, cover URL,
 * description, link, order, time and an ad-position flag. It is Parcelable with a fixed field
 * order and also Serializable. All strings start empty, so none is null unless set to null.
 */
package pp.browser.lightning.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import app.browser.lightning.AdapterCallback;

public class TxtParcel implements Serializable, Parcelable, AdapterCallback {
    /**
     * These three fields can be set together through setWebSourceData.
     */
    private String webSourceCode = "";
    private String imgReferer = "";
    private String userAgent = "";
    private String title = "";
    private String coverUrl = "";
    private String desc = "";
    private String link = "";
    private String order = "";
    private String time = "";
    /**
     * Public and also exposed through isADPos() and setADPos(), so it can change without going
     * through the setter.
     */
    public boolean isADPos = false;

    public TxtParcel() {}

    /**
     * Reads nine strings and then a byte, in the same order writeToParcel writes them. Any new
     * field must go at the same position in both methods.
     */
    public TxtParcel(Parcel in) {
        webSourceCode = in.readString();
        imgReferer = in.readString();
        userAgent = in.readString();
        title = in.readString();
        coverUrl = in.readString();
        desc = in.readString();
        link = in.readString();
        order = in.readString();
        time = in.readString();
        // Parcel has no boolean read here, so the flag is read as a byte; any nonzero value counts
        // as true.
        isADPos = in.readByte() != 0;
    }

    /**
     * Required by the Parcelable contract; Android uses this public static field to create
     * instances and arrays.
     */
    public static final Creator<TxtParcel> CREATOR = new Creator<TxtParcel>() {
        @Override
        public TxtParcel createFromParcel(Parcel in) {
            return new TxtParcel(in);
        }

        @Override
        public TxtParcel[] newArray(int size) {
            return new TxtParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgReferer() {
        return imgReferer;
    }

    public String getLink() {
        return link;
    }

    public String getOrder() {
        return order;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getWebSourceCode() {
        return webSourceCode;
    }

    public boolean isADPos() {
        return isADPos;
    }

    public void setADPos(boolean ADPos) {
        isADPos = ADPos;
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

    public void setLink(String link) {
        this.link = link;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Stores time as a plain String; no format is checked.
     */
    public void setTime(String time) {
        this.time = time;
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
     * Replaces only these three fields; title, link and the rest keep their values.
     */
    public void setWebSourceData(String webSourceCode, String imgReferer, String userAgent) {
        this.webSourceCode = webSourceCode;
        this.imgReferer = imgReferer;
        this.userAgent = userAgent;
    }

    /**
     * Writes fields in the order webSourceCode, imgReferer, userAgent, title, coverUrl, desc,
     * link, order, time, isADPos. The Parcel constructor reads them back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(webSourceCode);
        dest.writeString(imgReferer);
        dest.writeString(userAgent);
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeString(desc);
        dest.writeString(link);
        dest.writeString(order);
        dest.writeString(time);
        // Stores true as 1 and false as 0, the encoding that the constructor's != 0 test reads
        // back.
        dest.writeByte((byte) (isADPos ? 1 : 0));
    }
}
