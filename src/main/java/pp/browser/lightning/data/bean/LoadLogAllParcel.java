/*
 * Groups load-log entries into six lists: an all list plus media, pic, js, css and other. The
 * group can travel as an Android Parcelable or through Java serialization. The Parcel constructor
 * reads the lists back in exactly the order writeToParcel writes them, so any added list must go
 * at the same position in both methods. Getters hand out the live lists, and clearAll empties them
 * in place, keeping the same objects.
 */
package pp.browser.lightning.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import app.browser.lightning.AdapterCallback;

public class LoadLogAllParcel implements Parcelable, Serializable, AdapterCallback {
    /**
     * Each list starts as an empty ArrayList, so the getters return non-null lists unless a setter
     * or the Parcel constructor stores null.
     */
    private ArrayList<LoadLogParcel> listAll = new ArrayList<>();
    private ArrayList<LoadLogParcel> listMedia = new ArrayList<>();
    private ArrayList<LoadLogParcel> listPic = new ArrayList<>();
    private ArrayList<LoadLogParcel> listJs = new ArrayList<>();
    private ArrayList<LoadLogParcel> listCss = new ArrayList<>();
    private ArrayList<LoadLogParcel> listOther = new ArrayList<>();

    public LoadLogAllParcel() {}

    /**
     * Replaces every default list with the list read from the Parcel. A list written as null by
     * writeTypedList comes back as null here, not empty.
     */
    public LoadLogAllParcel(Parcel in) {
        listAll = in.createTypedArrayList(LoadLogParcel.CREATOR);
        listMedia = in.createTypedArrayList(LoadLogParcel.CREATOR);
        listPic = in.createTypedArrayList(LoadLogParcel.CREATOR);
        listJs = in.createTypedArrayList(LoadLogParcel.CREATOR);
        listCss = in.createTypedArrayList(LoadLogParcel.CREATOR);
        listOther = in.createTypedArrayList(LoadLogParcel.CREATOR);
    }

    /**
     * Required by the Parcelable contract; Android looks up this public static field to rebuild
     * instances and arrays.
     */
    public static final Creator<LoadLogAllParcel> CREATOR = new Creator<LoadLogAllParcel>() {
        @Override
        public LoadLogAllParcel createFromParcel(Parcel in) {
            return new LoadLogAllParcel(in);
        }

        @Override
        public LoadLogAllParcel[] newArray(int size) {
            return new LoadLogAllParcel[size];
        }
    };

    /**
     * Clears the existing lists instead of replacing them, so any reference a caller obtained from
     * a getter sees the empty state. A list set to null would throw NullPointerException here.
     */
    public void clearAll() {
        listAll.clear();
        listMedia.clear();
        listPic.clear();
        listJs.clear();
        listCss.clear();
        listOther.clear();
    }

    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<LoadLogParcel> getListAll() {
        return listAll;
    }

    public ArrayList<LoadLogParcel> getListCss() {
        return listCss;
    }

    public ArrayList<LoadLogParcel> getListJs() {
        return listJs;
    }

    public ArrayList<LoadLogParcel> getListMedia() {
        return listMedia;
    }

    public ArrayList<LoadLogParcel> getListOther() {
        return listOther;
    }

    public ArrayList<LoadLogParcel> getListPic() {
        return listPic;
    }

    /**
     * Setters swap the list reference without copying, so the caller's list is then shared with
     * this object.
     */
    public void setListAll(ArrayList<LoadLogParcel> listAll) {
        this.listAll = listAll;
    }

    public void setListCss(ArrayList<LoadLogParcel> listCss) {
        this.listCss = listCss;
    }

    public void setListJs(ArrayList<LoadLogParcel> listJs) {
        this.listJs = listJs;
    }

    public void setListMedia(ArrayList<LoadLogParcel> listMedia) {
        this.listMedia = listMedia;
    }

    public void setListOther(ArrayList<LoadLogParcel> listOther) {
        this.listOther = listOther;
    }

    public void setListPic(ArrayList<LoadLogParcel> listPic) {
        this.listPic = listPic;
    }

    /**
     * The write order all, media, pic, js, css, other must match the read order in the Parcel
     * constructor, or lists come back in the wrong slots.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(listAll);
        dest.writeTypedList(listMedia);
        dest.writeTypedList(listPic);
        dest.writeTypedList(listJs);
        dest.writeTypedList(listCss);
        dest.writeTypedList(listOther);
    }
}
