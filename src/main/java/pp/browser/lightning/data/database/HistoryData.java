/*
 * Extends the web page record with the time it was last visited; parcelling writes the parent's
 * fields first and appends that time as a long.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;

public class HistoryData extends WebPageData {
    private long lastTimeVisited;

    /**
     * Sets URL and title through the setters inherited from WebPageData, then stores the visit
     * time.
     */
    public HistoryData(String url, String title, long lastTimeVisited) {
        setUrl(url);
        setTitle(title);
        setLastTimeVisited(lastTimeVisited);
    }

    public int describeContents() {
        return 0;
    }

    public long getLastTimeVisited() {
        return this.lastTimeVisited;
    }

    public void setLastTimeVisited(long lastTimeVisited) {
        this.lastTimeVisited = lastTimeVisited;
    }

    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeLong(this.lastTimeVisited);
    }

    public static final Parcelable.Creator<HistoryData> CREATOR = new Parcelable.Creator<HistoryData>() {
        public HistoryData createFromParcel(Parcel parcel) {
            return new HistoryData(parcel);
        }

        public HistoryData[] newArray(int size) {
            return new HistoryData[size];
        }
    };

    public HistoryData() {
    }

    /**
     * The parent constructor must consume its fields first so the following readLong lines up with
     * the long appended by writeToParcel.
     */
    public HistoryData(Parcel parcel) {
        super(parcel);
        this.lastTimeVisited = parcel.readLong();
    }
}
