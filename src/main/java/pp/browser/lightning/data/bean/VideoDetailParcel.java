/*
 * Holds the details of one video for display: title, cover URL, description, a list of plain
 * strings and a list of ChanelParcel entries, all starting empty rather than null.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoDetailParcel implements Serializable {
    private String title="";
    private String coverUrl="";
    private String desc="";
    /**
     * The getters hand out these live lists and the setters replace them outright, so a setter
     * given null makes later reads return null.
     */
    private List<String> tvsList=new ArrayList<>();
    private List<ChanelParcel> chanelList=new ArrayList<>();

    public List<ChanelParcel> getChanelList() {
        return chanelList;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getTvsList() {
        return tvsList;
    }

    public void setChanelList(List<ChanelParcel> chanelList) {
        this.chanelList = chanelList;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTvsList(List<String> tvsList) {
        this.tvsList = tvsList;
    }
}
