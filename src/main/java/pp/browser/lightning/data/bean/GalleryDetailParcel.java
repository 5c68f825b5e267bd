/*
 * Holds the detail data for one gallery: title, cover URL, description, time, a page count, the
 * image entries and a list of other page strings. Every field starts empty or zero rather than
 * null. The class only stores values.
 */
package pp.browser.lightning.data.bean;

import java.util.ArrayList;
import java.util.List;

public class GalleryDetailParcel {
    private String title = "";
    private String coverUrl = "";
    private String desc = "";
    /**
     * Set on its own and never derived from IMGParcels.size(), so the two can disagree.
     */
    private int pages = 0;
    private String time = "";
    private List<IMGParcel> IMGParcels = new ArrayList<>();
    private List<String> otherPages = new ArrayList<>();

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the live list; edits through it change this object.
     */
    public List<IMGParcel> getIMGParcels() {
        return IMGParcels;
    }

    public List<String> getOtherPages() {
        return otherPages;
    }

    public int getPages() {
        return pages;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Replaces the list reference instead of copying it, so the caller's list becomes shared with
     * this object, and null is accepted.
     */
    public void setIMGParcels(List<IMGParcel> IMGParcels) {
        this.IMGParcels = IMGParcels;
    }

    public void setOtherPages(List<String> otherPages) {
        this.otherPages = otherPages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
