/*
 * A ReadingTagListener whose constructor only stores the given ScreenshotClickListenerImpl
 * handler.
 */
package pp.browser.lightning.view.reading.gallery;

import app.browser.lightning.PopupMenus;

public class GalleryDetailObserver implements PopupMenus.ReadingTagListener {
    public final ScreenshotClickListenerImpl handler;

    public GalleryDetailObserver(ScreenshotClickListenerImpl handler) {
        this.handler = handler;
    }
}
