/*
 * Keeps one owned episode list whose reference never changes, because no setter replaces it. clear
 * and setData modify that list in place.
 */
package pp.browser.lightning.data.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.browser.lightning.AdapterCallback;

public class NowPlayListParcel implements Serializable, AdapterCallback {
    private List<EpisodeParcel> episodeListPlay = new ArrayList<>();

    public void clear() {
        episodeListPlay.clear();
    }

    public List<EpisodeParcel> getEpisodeListPlay() {
        return episodeListPlay;
    }

    /**
     * Copies the given elements into the owned list after clearing it, so later changes to the
     * passed list do not reach this object. A null argument throws NullPointerException.
     */
    public void setData(List<EpisodeParcel> list) {
        episodeListPlay.clear();
        episodeListPlay.addAll(list);
    }
}
