package pp.browser.lightning.view.reading.gallery;

import app.browser.lightning.PopupMenus;

/**
 * Holds the screenshot click handler and adds no methods of its own.
 */
public class GalleryDetailObserver implements PopupMenus.ReadingTagListener {
    public final GalleryDetailActivity.ScreenshotClickListenerImpl handler;

    public GalleryDetailObserver(GalleryDetailActivity.ScreenshotClickListenerImpl handler) {
        this.handler = handler;
    }
}
