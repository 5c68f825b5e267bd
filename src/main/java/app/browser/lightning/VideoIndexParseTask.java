/*
 * Parses the rule content of a video site's index page on a background thread into sections, and
 * passes them to a listener. The first section is the banner row, with type -1. Up to four more
 * sections, with type 0, follow for each configured list rule that matches elements. Each item's
 * fields are filled by callbacks from UrlResolver.resolveAsync. Those callbacks add items to the
 * section lists, so a list's contents depend on when they run. onPostExecute passes the success
 * flag, the sections and the raw content to the listener.
 */
package app.browser.lightning;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import pp.browser.lightning.data.bean.ParsedParcel;
import pp.browser.lightning.data.bean.VideoIndexParcel;
import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.data.database.WebSourceVideoData;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

public class VideoIndexParseTask extends AsyncTask<Void,Void,Object> implements ParseTask {

    public WebSourceVideoData sourceData;
    public String ruleContent;
    public OnIndexParsedListener listener;

    @Override
    public Object doInBackground(Void[] params) {
        ArrayList<VideoIndexParcel> list = new ArrayList<>();
        ParsedParcel<List<VideoIndexParcel>> parcel = new ParsedParcel<>();
        // With no content or no source data, parsing is not attempted and an empty failed result
        // is returned.
        if (TextUtils.isEmpty(ruleContent) || sourceData == null) {
            parcel.setSuccess(false);
            parcel.setObj(list);
            return parcel;
        }
        try {
            AnalyzeRule analyzeRule = new AnalyzeRule();
            // One AnalyzeRule is reused for every element and section and is handed to the
            // callbacks, so each read first calls setContent.
            List<Object> banners = analyzeRule.setContent(ruleContent).getElements(sourceData.getRuleIndexBannerList());

            ArrayList<VideoParcel> videoList = new ArrayList<>();

            VideoIndexParcel indexParcel = new VideoIndexParcel();
            if (banners != null && banners.size() > 0) {
                for (int i = 0; i < banners.size(); i++) {
                    VideoParcel videoParcel = new VideoParcel();
                    final Object element = banners.get(i);
                    //获取名称
                    String bannerTitle = analyzeRule.setContent(element).getString(sourceData.getRuleIndexBannerTitle());
                    // Removes one leading "[" and one trailing "]" from the title, so "[Movie]"
                    // becomes "Movie" and "Movie" stays the same.
                    bannerTitle = bannerTitle.replaceAll("^\\[","").replaceAll("]$","");
                    videoParcel.setTitle(bannerTitle);
                    // The callback gets videoList, and that same list is stored in the banner
                    // section. Items appear in the section only once their callbacks add them.
                    UrlResolver.resolveAsync(videoParcel.getTitle(), new BannerFindCallback(VideoIndexParseTask.this, videoParcel, analyzeRule, element, videoList));
                }
            }
            // The banner section is always added, even if no banners matched, so a successful
            // result always starts with a type -1 section.
            indexParcel.setType(-1);
            indexParcel.setVideoList(videoList);
            list.add(indexParcel);

            // These arrays line up by index with iocns, so a section takes the title and more-icon
            // at the same position as its list rule.
            String[] itemRules = {sourceData.getRuleIndex1List(), sourceData.getRuleIndex2List(), sourceData.getRuleIndex3List(), sourceData.getRuleIndex4List()};
            String[] itemTitles = {sourceData.getIndex1VideoTitle(), sourceData.getIndex2VideoTitle(), sourceData.getIndex3VideoTitle(), sourceData.getIndex4VideoTitle()};

            int[] iocns = {R.drawable.more1, R.drawable.more2,R.drawable.more3,R.drawable.more4  };
            for (int i = 0; i < itemRules.length; i++) {
                // Slots with an empty rule are skipped. This can leave gaps, for example only
                // sections 1 and 3.
                if (TextUtils.isEmpty(itemRules[i])) {
                    continue;
                }
                // Content is reset to the whole page because the previous loop left the analyzer
                // on a single element.
                List<Object> others = analyzeRule.setContent(ruleContent).getElements(itemRules[i]);
                // A rule that matches nothing adds no section.
                if (others != null && others.size() > 0) {
                    ArrayList<VideoParcel> videoList2 = new ArrayList<>();

                    VideoIndexParcel indexParcel2 = new VideoIndexParcel();
                    for (int j = 0; j < others.size(); j++) {
                        VideoParcel videoParcel = new VideoParcel();

                        final Object element = others.get(j);
                        String bannerTitle = analyzeRule.setContent(element).getString(sourceData.getRuleIndexOtherTitle());
                        videoParcel.setTitle(bannerTitle);
                        UrlResolver.resolveAsync(videoParcel.getTitle(), new SubItemFinishCallback(VideoIndexParseTask.this, videoParcel, analyzeRule, element, videoList2));


                    }
                    indexParcel2.setColumnTitle(itemTitles[i]);
                    indexParcel2.setMoreIcon(iocns[i]);
                    indexParcel2.setType(0);
                    indexParcel2.setVideoList(videoList2);
                    list.add(indexParcel2);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Sections built before the exception are still returned, but marked as failed.
            parcel.setSuccess(false);
            parcel.setObj(list);
            return parcel;
        }



        parcel.setSuccess(true);
        parcel.setObj(list);
        return parcel;
    }

    public VideoIndexParseTask(String ruleContent, WebSourceVideoData data, OnIndexParsedListener listener) {
        this.ruleContent = ruleContent;
        this.listener = listener;
        this.sourceData = data;
    }

    @Override
    public void onPostExecute(Object o) {
        // The cast holds because every path in doInBackground returns a ParsedParcel.
        ParsedParcel<List<VideoIndexParcel>> parcel = (ParsedParcel<List<VideoIndexParcel>>) o;
        super.onPostExecute(parcel);
        if (listener != null) {
            // The listener also gets the original rule content along with the parsed sections.
            listener.showResult(parcel.isSuccess(), parcel.getObj(), ruleContent);
        }
    }

    public interface OnIndexParsedListener {
        void showResult(boolean success, List<VideoIndexParcel> list, String content);
    }
}
