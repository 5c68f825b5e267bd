package app.browser.lightning;

import android.app.Activity;

import java.util.List;

import pp.browser.lightning.data.bean.EpisodeParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;

/**
 * Each call carries the WebSourceVideoData it belongs to, passed last.
 */
public interface IVideoSourcePresenter extends IPresenter {
    void openVideo(String str, String str2, String str3, String str4, String str5, WebSourceVideoData webSourceVideoData);

    void openVideoWithFlag(String str, String str2, String str3, String str4, String str5, boolean z, WebSourceVideoData webSourceVideoData);

    void openVideoAt(String str, String str2, String str3, String str4, String str5, int i, WebSourceVideoData webSourceVideoData);

    /**
     * The episode list comes first, then the same five strings as the other open calls.
     */
    void openEpisodes(List<EpisodeParcel> list, String str, String str2, String str3, String str4, String str5, WebSourceVideoData webSourceVideoData);


    void openSource(String str, String str2, String str3, String str4, WebSourceVideoData webSourceVideoData);

    void showSourceDialog(Activity activity, String str, String str2, WebSourceVideoData webSourceVideoData);

    /**
     * The string is passed through to whatever shows the error.
     */
    void showError(String str);
}
