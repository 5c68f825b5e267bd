package app.browser.lightning;

import java.util.List;

import pp.browser.lightning.data.database.GalleryData;
import pp.browser.lightning.data.database.WebSourceGalleryData;

/**
 * The gallery list screen as GalleryPageLoader sees it.
 */
public interface GalleryListView extends ContextProvider {
    /**
     * The loaded source rules, or null when loading them failed.
     */
    void onSourceLoaded(WebSourceGalleryData webSourceGalleryData);

    /**
     * One parsed list page; html is the page it came from.
     */
    void onGalleryLoaded(boolean success, List<GalleryData> list, String html, int page);
}
