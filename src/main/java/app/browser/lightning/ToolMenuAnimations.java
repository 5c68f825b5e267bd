package app.browser.lightning;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Slide animations for the bottom tool menu; both take 200 ms, like the background fade.
 */
public final class ToolMenuAnimations {

    /** Slides the view up from below its own bottom edge into place. */
    public static Animation createShowAnimation(Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(200);
        animation.setAnimationListener(listener);
        return animation;
    }

    /** Slides the view down out of place by its own height. */
    public static Animation createHideAnimation(Animation.AnimationListener listener) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(200);
        animation.setAnimationListener(listener);
        return animation;
    }
}
