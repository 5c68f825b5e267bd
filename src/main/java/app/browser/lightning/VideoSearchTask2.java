/*
 * Parses a video search results page that is given as an html string. doInBackground splits the
 * page into elements with the list rule and gives each element a VideoParcel holding only its
 * title. Each parcel is handed to UrlResolver.resolveAsync with a VideoItemCallback, which fills
 * the remaining fields and appends the parcel to videoList. onPostExecute passes the success flag,
 * videoList and html to callback.
 */
package app.browser.lightning;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pp.browser.lightning.data.bean.ParsedParcel;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

public class VideoSearchTask2 extends AsyncTask<Void, ParsedParcel, ParsedParcel> implements AdapterCallback {

    public VideoSearchCallback callback;
    public String html;
    public WebSourceVideoData webSource;

    @Override
    public ParsedParcel doInBackground(Void... voids) {
        final List<VideoParcel> videoList = new ArrayList<>();
        ParsedParcel parsedParcel = new ParsedParcel();
        // Empty html or a missing webSource skips parsing and yields a failed result with an empty
        // list.
        if (!TextUtils.isEmpty(html) && webSource != null) {
            try {
                // This rule object is also passed to every VideoItemCallback, which rebinds it
                // with setContent before each extraction.
                AnalyzeRule analyzeRule = new AnalyzeRule();
                List<Object> videoParseList = analyzeRule.setContent(html).getElements(webSource.getRuleVideoList());
                if (videoParseList != null && videoParseList.size() > 0) {
                    for (int i = 0; i < videoParseList.size(); i++) {
                        final VideoParcel videoParcel = new VideoParcel();
                        final Object videoParseItem =  videoParseList.get(i);
                        videoParcel.setTitle(analyzeRule.setContent(videoParseItem).getString(webSource.getRuleVideoTitle()));
                        // Whether the parcel is added to videoList is decided in
                        // VideoItemCallback.onFinish, not here.
                        UrlResolver.resolveAsync(videoParcel.getTitle(),
                                new VideoItemCallback(this, videoParcel, analyzeRule, videoParseItem, videoList));
                    }
                }
                // videoList is returned as it stands when the loop ends; it holds only the entries
                // that callbacks have added by then.
                parsedParcel.setSuccess(true);
                parsedParcel.setObj(videoList);
                return parsedParcel;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        parsedParcel.setSuccess(false);
        parsedParcel.setObj(videoList);
        return parsedParcel;
    }

    @Override
    public void onPostExecute(ParsedParcel parsedParcel) {
        super.onPostExecute(parsedParcel);
        if (callback != null) {
            // The cast holds because both return paths store a List of VideoParcel.
            callback.showList(parsedParcel.isSuccess(), (List<VideoParcel>) parsedParcel.getObj(), html);
        }
    }

    public interface VideoSearchCallback {
        void showList(boolean success, List<VideoParcel> videoList, String html);
    }

    public VideoSearchTask2(String html, WebSourceVideoData webSource, VideoSearchCallback videoSearchCallback) {
        this.html = html;
        callback = videoSearchCallback;
        this.webSource = webSource;
    }
}
