/*
 * Text detail entry with a title, time, content and a list of related entries of the same type. It
 * is Parcelable, and each related entry is parcelled with its own related list in turn. The read
 * and write order is title, time, content, then related list.
 */
package pp.browser.lightning.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AdapterCallback;

public class TxtDetailParcel implements Serializable, Parcelable, AdapterCallback {
    private String title = "";
    private String time = "";
    private String content = "";
    /**
     * Starts empty, but after unparcelling it holds whatever createTypedArrayList returned, which
     * is null if null was written.
     */
    private List<TxtDetailParcel> relatedList = new ArrayList<>();

    public TxtDetailParcel() {}

    /**
     * Fields are read in the same order writeToParcel writes them; swapping any two would put
     * values into the wrong fields.
     */
    public TxtDetailParcel(Parcel in) {
        title = in.readString();
        time = in.readString();
        content = in.readString();
        // Uses this class's own CREATOR, so each related entry is rebuilt through this
        // constructor. Nesting depth therefore sets recursion depth.
        relatedList = in.createTypedArrayList(CREATOR);
    }

    public static final Creator<TxtDetailParcel> CREATOR = new Creator<TxtDetailParcel>() {
        @Override
        public TxtDetailParcel createFromParcel(Parcel in) {
            return new TxtDetailParcel(in);
        }

        @Override
        public TxtDetailParcel[] newArray(int size) {
            return new TxtDetailParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public List<TxtDetailParcel> getRelatedList() {
        return relatedList;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRelatedList(List<TxtDetailParcel> relatedList) {
        this.relatedList = relatedList;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * writeTypedList calls writeToParcel on each related entry, so nested lists are written in
     * full.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(time);
        dest.writeString(content);
        dest.writeTypedList(relatedList);
    }
}
