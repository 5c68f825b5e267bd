/*
 * Describes a reading-mode script rule and the site it is tied to, as a row LitePal can persist
 * that can also be serialized or parcelled. Its fields hold the script code or codeUrl, a URL
 * condition, two int versions, a reading type, three reading-mode flags and the site's URL and
 * title. Both Parcel methods rely on one fixed field order, so adding a field means editing the
 * Parcel constructor and writeToParcel together.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

import app.browser.lightning.AdapterCallback;

/**
 * 脚本规则
 */
public class WebReadingData extends LitePalSupport implements Serializable, Parcelable, Cloneable, AdapterCallback {


    private String code = "";
    private String name = "";
    private String urlCondition = "";
    private int version = 0;
    private int needAppVersion = 0;
    private String readingType = "";
    private String codeUrl = "";

    private boolean goReadingMode = false;
    private boolean readingModeWatched = false;
    /**
     * Defaults to true, unlike the other two flags; the no-arg constructor keeps that default,
     * while the Parcel constructor takes whatever byte was written.
     */
    private boolean readingModeUpdateNotified = true;

    // 网址、标题名
    private String webUrl = "";
    private String webTitle = "";


    public String getCode() {
        return code;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

    public String getName() {
        return name;
    }

    public int getNeedAppVersion() {
        return needAppVersion;
    }

    public String getReadingType() {
        return readingType;
    }

    public String getUrlCondition() {
        return urlCondition;
    }

    public int getVersion() {
        return version;
    }

    public String getWebTitle() {
        return webTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isGoReadingMode() {
        return goReadingMode;
    }

    public boolean isReadingModeUpdateNotified() {
        return readingModeUpdateNotified;
    }

    public boolean isReadingModeWatched() {
        return readingModeWatched;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }

    public void setGoReadingMode(boolean goReadingMode) {
        this.goReadingMode = goReadingMode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeedAppVersion(int needAppVersion) {
        this.needAppVersion = needAppVersion;
    }

    public void setReadingModeUpdateNotified(boolean readingModeUpdateNotified) {
        this.readingModeUpdateNotified = readingModeUpdateNotified;
    }

    public void setReadingModeWatched(boolean readingModeWatched) {
        this.readingModeWatched = readingModeWatched;
    }

    public void setReadingType(String readingType) {
        this.readingType = readingType;
    }


    public void setUrlCondition(String urlCondition) {
        this.urlCondition = urlCondition;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setWebTitle(String webTitle) {
        this.webTitle = webTitle;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * 必须有一个无参的构造方法
     */
    public WebReadingData() {
        // Re-applies the field-initializer defaults, so a row built through this constructor
        // starts with empty strings, zero versions and the same flag defaults rather than nulls.
        this.code = "";
        this.name = "";
        this.urlCondition = "";
        this.version = 0;
        this.needAppVersion = 0;
        this.readingType = "";
        this.codeUrl = ""; // 远程脚本的网址

        this.goReadingMode = false;
        this.readingModeWatched = false;
        this.readingModeUpdateNotified = true;

        this.webUrl = ""; // 网站网址
        this.webTitle = ""; // 网站标题名
    }

    /**
     * Reads back in writeToParcel's order: four strings and two ints interleaved as written,
     * codeUrl, three flag bytes, then webUrl and webTitle; any change in order or type would shift
     * every later value.
     */
    public WebReadingData(Parcel in) {
        code = in.readString();
        name = in.readString();
        urlCondition = in.readString();
        version = in.readInt();
        needAppVersion = in.readInt();
        readingType = in.readString();
        codeUrl = in.readString();
        // Each flag is one byte, and any non-zero value reads as true.
        goReadingMode = in.readByte() != 0;
        readingModeWatched = in.readByte() != 0;
        readingModeUpdateNotified = in.readByte() != 0;
        webUrl = in.readString();
        webTitle = in.readString();
    }

    public static final Creator<WebReadingData> CREATOR = new Creator<WebReadingData>() {
        @Override
        public WebReadingData createFromParcel(Parcel in) {
            return new WebReadingData(in);
        }

        @Override
        public WebReadingData[] newArray(int size) {
            return new WebReadingData[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the format the Parcel constructor depends on; version and
        // needAppVersion go out as ints between the strings.
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(urlCondition);
        dest.writeInt(version);
        dest.writeInt(needAppVersion);
        dest.writeString(readingType);
        dest.writeString(codeUrl);
        // Booleans are encoded as byte 1 or 0.
        dest.writeByte((byte) (goReadingMode ? 1 : 0));
        dest.writeByte((byte) (readingModeWatched ? 1 : 0));
        dest.writeByte((byte) (readingModeUpdateNotified ? 1 : 0));
        dest.writeString(webUrl);
        dest.writeString(webTitle);
    }

}
