/*
 * Acts on the result of a bookmark count query for one page: a nonzero count removes the bookmark,
 * a zero count saves the url and title. Either way the result goes back to the activity through a
 * callback.
 */
package app.browser.lightning;

import org.litepal.crud.callback.CountCallback;

import pp.browser.lightning.view.BrowserActivity;

public final class BookmarkSaveCallback implements CountCallback {

    public final BrowserActivity activity;
    public final String url;
    public final String titlexx;

    @Override
    public final void onFinish(int i) {
        // Any count above zero means the page is already bookmarked. Only titlexx is passed here,
        // so the removal is keyed on the title, not the url.
        if (i != 0) {
            BrowserActivity browseractivity = activity;
            String s1 = titlexx;
            BookmarkStore.removeBookmarkUserInfo(s1, new ActivityCallback(browseractivity));
        } else {
            BrowserActivity browseractivity1 = activity;
            String s2 = url;
            String s3 = titlexx;
            BookmarkStore.saveBookmark(s2, s3, new ActivityBookmarkCallback(browseractivity1, s2, s3));
        }
    }

    public BookmarkSaveCallback(BrowserActivity browseractivity, String s, String s1)
    {
        activity = browseractivity;
        url = s;
        titlexx = s1;
    }
}
