/*
 * Holds a url and type pair that can travel both as a Parcel, through CREATOR and the Parcel
 * constructor, and through Java serialization.
 */
package pp.browser.lightning.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One resource a page loaded: its url and its kind (0 media, 1 picture, 2 script, 3 style, 4 other).
 */
public class LoadLogParcel implements Parcelable, Serializable {
    private String url;
    private int type;

    public LoadLogParcel(String url, int type) {
        this.url = url;
        this.type = type;
    }

    /**
     * The fields must be read in the same order writeToParcel writes them, url then type, or the
     * values come back mixed up.
     */
    protected LoadLogParcel(Parcel in) {
        url = in.readString();
        type = in.readInt();
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances, and arrays of
     * them, from a Parcel.
     */
    public static final Creator<LoadLogParcel> CREATOR = new Creator<LoadLogParcel>() {
        @Override
        public LoadLogParcel createFromParcel(Parcel in) {
            return new LoadLogParcel(in);
        }

        @Override
        public LoadLogParcel[] newArray(int size) {
            return new LoadLogParcel[size];
        }
    };
}
