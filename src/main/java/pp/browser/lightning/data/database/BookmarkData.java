/*
 * Extends the web page record with bookmark fields: a folder name, a flag marking the entry itself
 * as a folder, a serial number and a sort time. Parcelling lets the parent class handle its fields
 * first and then appends these four, so reading and writing must keep the same order.
 */
package pp.browser.lightning.data.database;

import android.os.Parcel;
import android.os.Parcelable;

public class BookmarkData extends WebPageData {
    private int serialNumber;
    private long sortTime;
    private String folder = "";
    private boolean isFolder = false;

    /**
     * The parent consumes its fields from the parcel first; folder, the folder flag byte, serial
     * number and sort time are then read in the order writeToParcel wrote them, and any nonzero
     * byte counts as true.
     */
    public BookmarkData(Parcel parcel) {
        super(parcel);
        this.serialNumber = 0;
        this.sortTime = 0;
        this.folder = parcel.readString();
        this.isFolder = parcel.readByte() != 0;
        this.serialNumber = parcel.readInt();
        this.sortTime = parcel.readLong();
    }

    public int describeContents() {
        return 0;
    }

    public String getFolder() {
        return this.folder;
    }

    public int getSerialNumber() {
        return this.serialNumber;
    }

    public long getSortTime() {
        return this.sortTime;
    }

    public boolean isFolder() {
        return this.isFolder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /**
     * This overload sets the folder flag, not the folder name; passing a boolean picks it over
     * setFolder(String).
     */
    public void setFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public void setSerialNumber(int serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSortTime(long sortTime) {
        this.sortTime = sortTime;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.folder);
        // The flag goes out as byte 1 or 0 because the Parcel constructor reads it back with
        // readByte.
        dest.writeByte(this.isFolder ? (byte) 1 : (byte) 0);
        dest.writeInt(this.serialNumber);
        dest.writeLong(this.sortTime);
    }

    public static final Parcelable.Creator<BookmarkData> CREATOR = new Parcelable.Creator<BookmarkData>() {
        public BookmarkData createFromParcel(Parcel source) {
            return new BookmarkData(source);
        }

        public BookmarkData[] newArray(int size) {
            return new BookmarkData[size];
        }
    };

    public BookmarkData() {
        this.serialNumber = 0;
        this.sortTime = 0;
    }
}
