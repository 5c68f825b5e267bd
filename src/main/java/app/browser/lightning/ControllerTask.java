/*
 * Runnable that acts on an OverflowLayout according to the code given at construction: code 0
 * starts its animator, and any other code re-lays out the controls for the owner's current
 * compactMode. The layout pass reads and writes the owner's fields directly, so it reflects the
 * owner's state when run executes, not when the task was created.
 */
package app.browser.lightning;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class ControllerTask implements Runnable {
    public final OverflowLayout owner;
    public final int _init;

    public ControllerTask(OverflowLayout owner, int _init) {
        this.owner = owner;
        this._init = _init;
    }

    @Override
    public final void run() {
        switch (this._init) {
            case 0:
                owner.animator.start();
                return;
            default: {
                ViewGroup compactControls = this.owner.compactControls;
                if (compactControls != null) {
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the hidden compact container
                    // still keeps its space in the layout.
                    compactControls.setVisibility(this.owner.compactMode ? 0 : 4);
                }

                // Move the button into the container that matches the current mode
                View button = this.owner.controlView.findViewById(2131362106);
                if (button != null) {
                    // The button is detached from its current parent first because addView rejects
                    // a view that already has a parent.
                    ViewGroup parent = (ViewGroup) button.getParent();
                    parent.removeView(button);
                    boolean compact = this.owner.compactMode;
                    ViewGroup target;
                    if (compact && (target = this.owner.compactControls) != null) {
                        target.addView(button);
                    } else if (!compact && (target = this.owner.basicControls) != null) {
                        // Inserts before the last child: with 3 children the index is 2, and with
                        // none, max clamps -1 to 0.
                        int index = Math.max(0, target.getChildCount() - 1);
                        this.owner.basicControls.addView(button, index);
                    } else {
                        // With no matching container the button goes back into its old parent,
                        // appended at the end.
                        parent.addView(button);
                    }
                }

                View timeBar = this.owner.timeBar;
                if (timeBar != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) timeBar.getLayoutParams();
                    int marginBottom = this.owner.controlView.getResources().getDimensionPixelSize(2131166138);
                    layoutParams.bottomMargin = this.owner.compactMode ? 0 : marginBottom;
                    this.owner.timeBar.setLayoutParams(layoutParams);
                    View bar = this.owner.timeBar;
                    if (bar instanceof DefaultTimeBar) {
                        int state = this.owner.state;
                        // States 3 and 4 leave the time bar untouched; otherwise state 0 outside
                        // compact mode takes the first call, and every other case takes the
                        // second.
                        if (state != 3 && state != 4) {
                            if (!this.owner.compactMode && state == 0) {
                                ((DefaultTimeBar) bar).Wwwwwwwwwwwwwwwwwwwwwwwwwwww(0L);
                            } else {
                                ((DefaultTimeBar) bar).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(0L);
                            }
                        }
                    }
                }

                for (View view : this.owner.visibleButtons) {
                    // Buttons the owner marks for hiding become invisible in compact mode; all
                    // others, and every button outside compact mode, are made visible.
                    view.setVisibility(this.owner.compactMode && this.owner.shouldHideInCompactMode(view) ? 4 : 0);
                }
                return;
            }
        }
    }
}
