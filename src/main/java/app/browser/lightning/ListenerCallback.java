/*
 * Receives loading results: category tags for a type, split into top, recommended and channel
 * lists, and one page of videos for a query.
 */
package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.data.bean.CategoryTagParcel;
import pp.browser.lightning.data.bean.VideoParcel;

public interface ListenerCallback extends ContextProvider {
    void onCategoriesLoaded(int type, List<CategoryTagParcel> top, List<CategoryTagParcel> recommendedTags, List<CategoryTagParcel> channels);

    void onVideosLoaded(boolean action, List<VideoParcel> videos, String query, int page);
}
