/*
 * onFinish gets the lookup's Boolean answer. On false it reads the link, cover, bottom-right flag
 * and actor from element by the task's source rules and appends videoParcel to list. On true it
 * leaves list untouched.
 */
package app.browser.lightning;

import java.util.List;

import org.litepal.crud.callback.FindCallback;

import pp.browser.lightning.data.bean.VideoParcel;
import pp.browser.lightning.model.analyzeRule.AnalyzeRule;

/**
 * Fills in and keeps one search result once the title lookup reports whether it was found, by the
 * source's search rules.
 */
public class VideoItemHandler implements FindCallback {

    public final VideoSearchTask task;
    public final VideoParcel videoParcel;
    public final AnalyzeRule rule;
    public final Object element;
    public final List list;

    @Override
    public void onFinish(Object o) {
        // o must be a Boolean: any other type throws ClassCastException, and null fails on
        // unboxing.
        if (!(boolean) o) {
            // Each read sets the shared rule's content back to element first; the link prefix is
            // joined as text, while the cover is resolved through UrlResolver.
            videoParcel.setLink(task.source.getSearchLinkPrefix() + rule.setContent(element).getString(task.source.getRuleSearchLink()));
            videoParcel.setCoverUrl(UrlResolver.resolve(task.source.getSearchCoverPrefix(),
                    rule.setContent(element).getString(task.source.getRuleSearchCover())));
            videoParcel.setBottomRightFlag(rule.setContent(element).getString(task.source.getRuleSearchBRFlag()));
            videoParcel.setActor(rule.setContent(element).getString(task.source.getRuleSearchActor()));
            list.add(videoParcel);
        }
    }

    public VideoItemHandler(VideoSearchTask task, VideoParcel videoParcel, AnalyzeRule rule, Object element, List list) {
        this.task = task;
        this.videoParcel = videoParcel;
        this.rule = rule;
        this.element = element;
        this.list = list;
    }
}
