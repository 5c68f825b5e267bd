package app.browser.lightning;

import android.view.View;

import pp.browser.lightning.view.reading.gallery.GalleryDetailActivity;
import pp.browser.lightning.view.reading.gallery.GalleryDetailObserver;

/**
 * Long-press menu of a gallery image: item 0 makes the image the gallery's cover.
 */
public class SetCoverListener implements ContextMenuPopup.OnItemClickListener {

    public final PopupMenus.ReadingTagListener callback;
    public final String imageUrl;

    public SetCoverListener(PopupMenus.ReadingTagListener callback, String imageUrl) {
        this.callback = callback;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (position == 0) {
            // callback must be the gallery observer, or the cast throws.
            GalleryDetailObserver observer = (GalleryDetailObserver) callback;
            GalleryDetailActivity.updateCoverUrl(observer.handler.activity, imageUrl);
        }
    }
}
