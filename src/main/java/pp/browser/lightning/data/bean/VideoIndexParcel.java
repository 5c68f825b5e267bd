/*
 * Describes one section of a video index: an int type, a column title, an int icon value, the
 * videos in the section and an ad-position flag.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AdapterCallback;

public class VideoIndexParcel implements Serializable, AdapterCallback {
    /**
     * Stays 0 until setType is called.
     */
    private int type=0;
    private String columnTitle="";
    private int moreIcon=0;
    /**
     * getVideoList returns this live list, so adding to it changes the section itself;
     * setVideoList replaces it outright.
     */
    private List<VideoParcel> videoList=new ArrayList<>();
    private boolean isADPos=false;

    public String getColumnTitle() {
        return columnTitle;
    }

    public int getMoreIcon() {
        return moreIcon;
    }

    public int getType() {
        return type;
    }

    public List<VideoParcel> getVideoList() {
        return videoList;
    }

    public boolean isADPos() {
        return isADPos;
    }

    public void setADPos(boolean ADPos) {
        isADPos = ADPos;
    }

    public void setColumnTitle(String columnTitle) {
        this.columnTitle = columnTitle;
    }

    public void setMoreIcon(int moreIcon) {
        this.moreIcon = moreIcon;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideoList(List<VideoParcel> videoList) {
        this.videoList = videoList;
    }
}
