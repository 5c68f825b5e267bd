/*
 * Models one video entry: title, cover, corner flag, link and actor strings, three lists of
 * CategoryTagParcel tags and two flags. It can be passed between Android components through Java
 * serialization or as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. equals and
 * hashCode cover the five strings and both flags but not the tag lists, so two entries that differ
 * only in their tags compare equal.
 */
package pp.browser.lightning.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AdapterCallback;
import app.browser.lightning.HashUtils;

public class VideoParcel implements Serializable, Parcelable, AdapterCallback {
    private String title="";
    private String coverUrl="";
    private String bottomRightFlag="";
    private String link="";
    private String actor="";
    private boolean isADPos=false;

    /**
     * Field initializers run before this body, so each value read here replaces its default. The
     * reads must follow exactly the order writeToParcel uses, because a Parcel stores no field
     * names and any mismatch shifts every later value.
     */
    public VideoParcel(Parcel in) {
        title = in.readString();
        coverUrl = in.readString();
        bottomRightFlag = in.readString();
        link = in.readString();
        actor = in.readString();
        isADPos = in.readByte() != 0;
        isCategory = in.readByte() != 0;
        // readList appends into the list it is given, so a fresh empty list is made first; the
        // CategoryTagParcel class loader is passed so the items can be rebuilt.
        typeList = new ArrayList<CategoryTagParcel>();
        in.readList(typeList, CategoryTagParcel.class.getClassLoader());
        areaList = new ArrayList<CategoryTagParcel>();
        in.readList(areaList, CategoryTagParcel.class.getClassLoader());
        yearList = new ArrayList<CategoryTagParcel>();
        in.readList(yearList, CategoryTagParcel.class.getClassLoader());
    }

    public VideoParcel() {}

    public static final Creator<VideoParcel> CREATOR = new Creator<VideoParcel>() {
        @Override
        public VideoParcel createFromParcel(Parcel in) {
            return new VideoParcel(in);
        }

        @Override
        public VideoParcel[] newArray(int size) {
            return new VideoParcel[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoParcel)) return false;

        VideoParcel info = (VideoParcel) o;

        // Flags are checked first, then the strings; those strings are dereferenced directly, so
        // title and the other four on this object must be non-null.
        if (isADPos != info.isADPos) return false;
        if (isCategory != info.isCategory) return false;
        if (!title.equals(info.title)) return false;
        if (!coverUrl.equals(info.coverUrl)) return false;
        if (!bottomRightFlag.equals(info.bottomRightFlag)) return false;
        if (!link.equals(info.link)) return false;
        return actor.equals(info.actor);
    }

    public String getActor() {
        return actor;
    }

    public List<CategoryTagParcel> getAreaList() {
        return areaList;
    }

    public String getBottomRightFlag() {
        return bottomRightFlag;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public List<CategoryTagParcel> getTypeList() {
        return typeList;
    }

    public List<CategoryTagParcel> getYearList() {
        return yearList;
    }

    @Override
    public int hashCode() {
        // Mixes the same seven fields that equals compares, so equal entries give equal hashes.
        // For example, if the actor step yields 100 with isADPos true and isCategory false, the
        // last line gives (100 + 1) * 31 + 0 = 3131.
        int result = title.hashCode() * 31;
        result = HashUtils.combineHash(coverUrl, result, 31);
        result = HashUtils.combineHash(bottomRightFlag, result, 31);
        result = HashUtils.combineHash(link, result, 31);
        result = (HashUtils.combineHash(actor, result, 31) + (isADPos ? 1 : 0)) * 31 + (isCategory ? 1 : 0);
        return result;
    }

    private boolean isCategory=false;

    private List<CategoryTagParcel> typeList=new ArrayList<>();

    private List<CategoryTagParcel> areaList=new ArrayList<>();

    private List<CategoryTagParcel> yearList=new ArrayList<>();

    public boolean isADPos() {
        return isADPos;
    }

    public boolean isCategory() {
        return isCategory;
    }

    public void setADPos(boolean ADPos) {
        isADPos = ADPos;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setAreaList(List<CategoryTagParcel> areaList) {
        this.areaList = areaList;
    }

    public void setBottomRightFlag(String bottomRightFlag) {
        this.bottomRightFlag = bottomRightFlag;
    }

    public void setCategory(boolean category) {
        isCategory = category;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeList(List<CategoryTagParcel> typeList) {
        this.typeList = typeList;
    }

    public void setYearList(List<CategoryTagParcel> yearList) {
        this.yearList = yearList;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(coverUrl);
        dest.writeString(bottomRightFlag);
        dest.writeString(link);
        dest.writeString(actor);
        dest.writeByte((byte) (isADPos ? 1 : 0));
        dest.writeByte((byte) (isCategory ? 1 : 0));
        dest.writeList(typeList);
        dest.writeList(areaList);
        dest.writeList(yearList);
    }
}
