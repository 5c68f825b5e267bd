/*
 * Completes one index entry after its title check reports back: a Boolean true drops the entry,
 * otherwise the entry's link, cover, corner flag and actor are read from the element with the
 * task's source rules, and the parcel is appended to the shared section list.
 */
package app.browser.lightning;

import java.util.List;

import org.litepal.crud.callback.FindCallback;

import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

    /**
     * Completes one entry of an index section once its title check finishes, and adds it to the
     * section's list.
     */
    public class SubItemFinishCallback implements FindCallback {
        public final VideoIndexParseTask task;
        public final VideoParcel videoParcel;
        public final AnalyzeRule analyzeRule;
        public final Object element;
        public final List list;

        public SubItemFinishCallback(VideoIndexParseTask videoIndexParseTask, VideoParcel videoParcel, AnalyzeRule analyzeRule, Object element, List list) {
            this.task = videoIndexParseTask;
            this.videoParcel = videoParcel;
            this.analyzeRule = analyzeRule;
            this.element = element;
            this.list = list;
        }

        @Override
        public void onFinish(Object o) {
            // The result must be a Boolean, as UrlResolver.resolveAsync gives; true marks an empty
            // title, and the entry is dropped without reaching the list.
            boolean isTitleEmpty = (Boolean) o;
            if (isTitleEmpty) {
                return;
            }
            String link = analyzeRule.setContent(element).getString(task.sourceData.getRuleIndexOtherLink());
            videoParcel.setLink(task.sourceData.getIndexOtherLinkPrefix() + link);
            String cover = analyzeRule.setContent(element).getString(task.sourceData.getRuleIndexOtherCover());
            videoParcel.setCoverUrl(UrlResolver.resolve(task.sourceData.getIndexOtherCoverPrefix(), cover));
            videoParcel.setBottomRightFlag(analyzeRule.setContent(element).getString(task.sourceData.getRuleIndexOtherBRFlag()));
            videoParcel.setActor(analyzeRule.setContent(element).getString(task.sourceData.getRuleIndexOtherActor()));
            // Entries are appended in the order their checks finish.
            list.add(videoParcel);
        }
    }
