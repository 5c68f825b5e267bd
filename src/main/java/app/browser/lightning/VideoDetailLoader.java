/*
 * The task starts once execute is called: doInBackground applies the WebSourceVideoData rules to
 * html through one AnalyzeRule and fills a VideoDetailParcel, then onPostExecute hands that parcel
 * to callback on the main thread along with the same html. Any exception while parsing turns the
 * result into null, which the callback receives as success false.
 */
package app.browser.lightning;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.seimicrawler.xpath.JXNode;

import pp.browser.lightning.data.bean.ChanelParcel;
import pp.browser.lightning.data.bean.EpisodeParcel;
import pp.browser.lightning.data.bean.VideoDetailParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

/**
 * Parses a video detail page off the main thread into title, cover, description, info lines and
 * one episode list per channel, reporting them to callback.
 */
public class VideoDetailLoader extends AsyncTask<Void, Void, VideoDetailParcel> {

    public String html;
    public WebSourceVideoData sourceData;
    public String detailUrl;
    /**
     * The callback may be null; the finished result is then dropped.
     */
    public LoadCallback callback;

    public VideoDetailLoader(String html, WebSourceVideoData sourceData, String detailUrl, LoadCallback callback) {
        this.html = html;
        this.sourceData = sourceData;
        this.detailUrl = detailUrl;
        this.callback = callback;
    }

    /**
     * success is true exactly when parsing produced a parcel, and videoDetailHtml is the input
     * html passed back unchanged.
     */
    public interface LoadCallback {
        void onResult(boolean success, VideoDetailParcel webSourceVideoData, String videoDetailHtml);
    }

    @Override
    public VideoDetailParcel doInBackground(Void... voids) {
        try {
            VideoDetailParcel parcel = new VideoDetailParcel();
            AnalyzeRule rule = new AnalyzeRule();
            // One AnalyzeRule serves all reads, so content is set again before each one.
            parcel.setTitle(rule.setContent(html).getString(sourceData.getRuleSeasonTitle()));
            String cover = rule.setContent(html).getString(sourceData.getRuleSeasonCover());
            if (!TextUtils.isEmpty(cover)) {
                parcel.setCoverUrl(UrlResolver.resolve(sourceData.getRuleSeasonCoverPrefix(), cover));
            }
            parcel.setDesc(rule.setContent(html).getString(sourceData.getRuleSeasonDesc()));
            // A null info list adds no lines; each match adds one line of text.
            List<Object> infos = rule.setContent(html).getElements(sourceData.getRuleSeasonInfoList());
            if (infos != null) {
                for (Object info : infos) {
                    parcel.getTvsList().add(text(info));
                }
            }
            // The n-th channel name goes with the n-th episode group; a group without a name is
            // numbered.
            List<Object> channels = rule.setContent(html).getElements(sourceData.getRuleChannelList());
            List<Object> groups = rule.setContent(html).getElements(sourceData.getRuleEpisodeList());
            if (groups != null) {
                for (int i = 0; i < groups.size(); i++) {
                    ChanelParcel chanel = new ChanelParcel();
                    // With 2 channel names and 3 groups, the third group (i = 2) is named "3".
                    chanel.setChanel(channels != null && i < channels.size() ? text(channels.get(i)) : String.valueOf(i + 1));
                    List<EpisodeParcel> episodes = new ArrayList<>();
                    // Names and links are read with the group element as content, so those rules
                    // apply inside that group only.
                    List<Object> items = rule.setContent(groups.get(i)).getElements(sourceData.getRuleEpisodeName());
                    List<Object> links = rule.setContent(groups.get(i)).getElements(sourceData.getRuleEpisodeLink());
                    // Names and links pair by position and the shorter list sets the count: 5
                    // names and 4 links give 4 episodes. A null list leaves the channel with no
                    // episodes, but the channel is still added.
                    for (int j = 0; items != null && links != null && j < items.size() && j < links.size(); j++) {
                        EpisodeParcel episode = new EpisodeParcel();
                        episode.setCount(text(items.get(j)));
                        episode.setLink(sourceData.getRuleEpisodeLinkPrefix() + text(links.get(j)));
                        episodes.add(episode);
                    }
                    chanel.setEpisodeList(episodes);
                    parcel.getChanelList().add(chanel);
                }
            }
            return parcel;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** An element's text, or the value of an attribute or text() match. */
    private static String text(Object node) {
        JXNode n = (JXNode) node;
        return n.isElement() ? n.asElement().text() : n.asString();
    }

    @Override
    public void onPostExecute(VideoDetailParcel parcel) {
        if (callback != null) {
            callback.onResult(parcel != null, parcel, html);
        }
    }
}
