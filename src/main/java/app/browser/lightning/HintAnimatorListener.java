/*
 * Finishes the floating logo's hint animation. On end or cancel it clamps the logo window's x into
 * the screen span for the current orientation, re-shows the logo, marks it undocked and moves it
 * toward currentRawX. Only a normal end also saves the position under keys tied to the logo's tag.
 */
package app.browser.lightning;

import android.animation.Animator;

public class HintAnimatorListener implements Animator.AnimatorListener {
    public final FloatingLogo owner;

    public HintAnimatorListener(FloatingLogo owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The bound is screenWidth in portrait and screenHeight otherwise; for example, with a
        // portrait width of 1080, x=1200 becomes 1080 and x=-30 becomes 0.
        if (owner.layoutParams.x < 0) {
            owner.layoutParams.x = 0;
        } else if (Math.abs(owner.layoutParams.x) > (owner.portrait ? owner.screenWidth : owner
                .screenHeight)) {
            owner.layoutParams.x = owner.portrait ? owner.screenWidth : owner.screenHeight;
        }

        owner.show();
        owner.docked = false;
        // The end path passes true as the last moveLogo argument, while cancel passes false.
        owner.moveLogo(owner.logoView, false, 0f, owner.currentRawX, true);
        // Suffixing the keys with owner.tag keeps a separate saved position per logo; a cancelled
        // animation saves nothing.
        owner.putIntPref("hintLocation_" + owner.tag, owner.currentRawX);
        owner.putIntPref("locationY_" + owner.tag, owner.layoutParams.y);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        if (owner.layoutParams.x < 0) {
            owner.layoutParams.x = 0;
        } else if (Math.abs(owner.layoutParams.x) > (owner.portrait ? owner.screenWidth : owner
                .screenHeight)) {
            owner.layoutParams.x = owner.portrait ? owner.screenWidth : owner.screenHeight;
        }
        owner.show();
        owner.docked = false;
        owner.moveLogo(owner.logoView, false, 0f, owner.currentRawX, false);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
