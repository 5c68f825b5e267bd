/*
 * Pairs a chanel string with its list of EpisodeParcel entries. Both start empty, not null, and
 * both types are Serializable, so the pair can go through Java serialization as a unit.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChanelParcel implements Serializable {
    private String chanel = "";
    private List<EpisodeParcel> episodeList = new ArrayList<>();

    public String getChanel() {
        return chanel;
    }

    /**
     * Returns the live list, so adding to or removing from it changes this object directly.
     */
    public List<EpisodeParcel> getEpisodeList() {
        return episodeList;
    }

    public void setChanel(String chanel) {
        this.chanel = chanel;
    }

    public void setEpisodeList(List<EpisodeParcel> episodeList) {
        this.episodeList = episodeList;
    }
}
