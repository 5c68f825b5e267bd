/*
 * Holds the gallery detail screen as the screenshot grid's item listener, keeping only that
 * reference.
 */
package pp.browser.lightning.view.reading.gallery;

import pp.browser.lightning.adapter.GalleryDetailAdapter;

public class ScreenshotClickListenerImpl implements GalleryDetailAdapter.ItemListener {
    public final GalleryDetailActivity activity;

    public ScreenshotClickListenerImpl(GalleryDetailActivity activity) {
        this.activity = activity;
    }
}
