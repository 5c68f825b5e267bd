/*
 * Declares the presenter actions for playing a video found on a web source: open a single episode,
 * open one at an index, or open with a full episode list. It can also open a detail page and show
 * a source-choice dialog or an error. Each open call carries the title, cover URL and description
 * together with the WebSourceVideoData they came from.
 */
package app.browser.lightning;

import android.app.Activity;

import java.util.List;

import pp.browser.lightning.data.bean.EpisodeParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;

public interface IVideoSourcePresenter extends IPresenter {
    void openVideo(String videoTitle, String coverUrl, String desc, String episodeName, String episodeUrl, WebSourceVideoData sourceData);

    void openVideoWithFlag(String videoTitle, String coverUrl, String desc, String episodeName, String episodeUrl, boolean unusedFlag, WebSourceVideoData sourceData);

    void openVideoAt(String videoTitle, String coverUrl, String desc, String episodeName, String episodeUrl, int targetIndex, WebSourceVideoData sourceData);

    void openEpisodes(List<EpisodeParcel> episodes, String videoTitle, String coverUrl, String desc, String episodeName, String episodeUrl, WebSourceVideoData sourceData);


    /**
     * Takes a detail-page URL rather than an episode name and URL.
     */
    void openSource(String videoTitle, String coverUrl, String desc, String detailUrl, WebSourceVideoData sourceData);

    /**
     * Takes the Activity the dialog is shown from.
     */
    void showSourceDialog(Activity activity, String videoTitle, String detailUrl, WebSourceVideoData sourceData);

    /**
     * codeUrl is the address the source data is fetched from.
     */
    void showError(String codeUrl);
}
