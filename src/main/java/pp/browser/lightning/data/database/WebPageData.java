/*
 * Model for a saved web page: LitePal stores its URL and title, while the selection flag lives
 * only in memory and in Parcels, so a list's selection state can move between Android components.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * 网页数据
 */
public class WebPageData extends LitePalSupport implements Parcelable{

    private String url; // 网址
    private String title; // 网址标题名
    /**
     * LitePal skips this column, so selection is not kept in the database, though writeToParcel
     * still carries it.
     */
    @Column(ignore = true)
    private boolean isSelect; // 是否选中该项

    /**
     * 必须有一个无参的构造方法
     */
    public WebPageData() {
        this.url = "";
        this.title = "";
        this.isSelect = false;
    }

    /**
     * Reads in exactly the order writeToParcel writes: url, title, then one byte for the flag,
     * where any non-zero byte means selected.
     */
    public WebPageData(Parcel in) {
        url = in.readString();
        title = in.readString();
        isSelect = in.readByte() != 0;
    }

    public static final Creator<WebPageData> CREATOR = new Creator<WebPageData>() {
        @Override
        public WebPageData createFromParcel(Parcel in) {
            return new WebPageData(in);
        }

        @Override
        public WebPageData[] newArray(int size) {
            return new WebPageData[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        // The flag goes out as byte 1 or 0, matching the != 0 test on the read side.
        dest.writeByte((byte) (isSelect ? 1 : 0));
    }
}
