/*
 * Before each draw, compares the rotation reported by the button's Wwwwwwwwww field with the value
 * cached in Wwwwwwwwwwwwwwwww. Only when they differ does it store the new rotation and call
 * Wwwwwwwwwwwwww, so unchanged frames do no extra work.
 */
package app.browser.lightning;

import android.view.ViewTreeObserver;

public class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final com.google.android.material.floatingactionbutton.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww button;

    public RotationPreDrawListener(com.google.android.material.floatingactionbutton.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww fab) {
        button = fab;
    }

    @Override
    public boolean onPreDraw() {
        final com.google.android.material.floatingactionbutton.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww fab = this.button;
        final float curRotation = fab.Wwwwwwwwww.getRotation();
        if (fab.Wwwwwwwwwwwwwwwww != curRotation) {
            fab.Wwwwwwwwwwwwwwwww = curRotation;
            fab.Wwwwwwwwwwwwww();
        }
        // Returning true lets the current draw pass proceed.
        return true;
    }

}
