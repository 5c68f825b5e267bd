/*
 * Holds a mutable title and bitmap for one tab; both stay null until their setters run, and the
 * getters return whatever was last set, with no copy or check.
 */
package app.browser.lightning;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * A tab's title and icon as the tab list shows them.
 */
public final class TabIconHolder {
    public final Activity activity;
    public String title;
    public Bitmap bitmap;

    public TabIconHolder(Activity activity) {
        this.activity = activity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
