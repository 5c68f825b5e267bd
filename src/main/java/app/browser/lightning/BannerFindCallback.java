/*
 * Reads a link and a cover for one banner entry when an asynchronous lookup finishes, and keeps
 * the entry only if the lookup said to go on and a cover was found. The shared task supplies the
 * rules and prefixes, and the shared list is where accepted entries go.
 */
package app.browser.lightning;

import android.text.TextUtils;

import java.util.List;

import org.litepal.crud.callback.FindCallback;

import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

    public class BannerFindCallback implements FindCallback {
        public final VideoIndexParseTask task;
        public final VideoParcel videoParcel;
        public final AnalyzeRule analyzeRule;
        public final Object element;
        public final List list;

        public BannerFindCallback(VideoIndexParseTask videoIndexParseTask, VideoParcel videoParcel, AnalyzeRule analyzeRule, Object element, List list) {
            this.task = videoIndexParseTask;
            this.videoParcel = videoParcel;
            this.analyzeRule = analyzeRule;
            this.element = element;
            this.list = list;
        }

        @Override
        public void onFinish(Object o) {
            // A true result ends the callback at once, so the entry never gets a link or cover and
            // is not added.
            boolean isTitleEmpty = (Boolean) o;
            if (isTitleEmpty) {
                return;
            }
            // Content is set again before each rule because the AnalyzeRule is shared with the
            // parsing task, which moves it to other elements; without this the link could be read
            // from the wrong node.
            String link = analyzeRule.setContent(element).getString(task.sourceData.getRuleIndexBannerLink());
            videoParcel.setLink(task.sourceData.getIndexBannerLinkPrefix() + link);
            String cover = analyzeRule.setContent(element).getString(task.sourceData.getRuleIndexBannerCover());
            videoParcel.setCoverUrl(UrlResolver.resolve(task.sourceData.getIndexBannerCoverPrefix(),cover));
            // An entry is added only while the list holds fewer than 9 items and only when the
            // resolved cover is non-empty.
            if (!TextUtils.isEmpty(videoParcel.getCoverUrl())&&list.size()<9) {
                list.add(videoParcel);
            }
        }
    }
