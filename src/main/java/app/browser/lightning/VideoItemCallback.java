/*
 * Finishes one VideoParcel for VideoSearchTask2. The task creates the parcel with its title
 * already set. When the find completes, onFinish fills the link, cover, bottom-right flag and
 * actor by applying the task's webSource rules to this item's element, then appends the parcel to
 * the list shared by all items of that task.
 */
package app.browser.lightning;

import java.util.List;

import org.litepal.crud.callback.FindCallback;

import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

public class VideoItemCallback implements FindCallback {

    public final VideoSearchTask2 task;
    public final VideoParcel videoParcel;
    public final AnalyzeRule rule;
    public final Object element;
    public final List list;
    @Override
    public void onFinish(Object o) {
        // The result is unboxed as a boolean, so a null or non-Boolean result throws here.
        boolean find = (boolean)o;
        // Only items without a match get their remaining fields filled and are added
        if (!find) {
            videoParcel.setLink(task.webSource.getVideoLinkPrefix() + rule.setContent(element).getString(task.webSource.getRuleVideoLink()));
            // Unlike the link, which concatenates its prefix, the cover is combined with its
            // prefix through UrlResolver.resolve.
            videoParcel.setCoverUrl(UrlResolver.resolve(task.webSource.getVideoCoverPrefix(),
                    rule.setContent(element).getString(task.webSource.getRuleVideoCover())));
            videoParcel.setBottomRightFlag(rule.setContent(element).getString(task.webSource.getRuleVideoBRFlag()));
            videoParcel.setActor(rule.setContent(element).getString(task.webSource.getRuleVideoActor()));
            list.add(videoParcel);
        }
    }

    public VideoItemCallback(VideoSearchTask2 task, VideoParcel videoParcel, AnalyzeRule rule, Object element, List list) {
        this.task = task;
        this.videoParcel = videoParcel;
        this.rule = rule;
        this.element = element;
        this.list = list;
    }
}
