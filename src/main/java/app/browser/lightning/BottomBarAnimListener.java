/*
 * Runs when a bottom-bar animation finishes. Unless the animation was canceled, it first applies
 * the bar's pending menu resource. It then starts a BottomBarMenuAnimator built from the stored
 * bar, menu view, menu resource and animate flag. onAnimationCancel only sets a flag that
 * onAnimationEnd checks.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarAnimListener extends AnimatorListenerAdapter {
  /**
   * Set by onAnimationCancel. Android's Animator also calls onAnimationEnd after a cancel, so this
   * flag keeps a canceled animation from swapping the menu.
   */
  public boolean canceled;

  public final BottomAppBar bottomAppBar;
  public final ActionMenuView menuView;
  public final int menuResId;
  public final boolean animateMenu;

  public BottomBarAnimListener(
    final BottomAppBar bottomAppBar,
    final ActionMenuView menuView,
    final int menuResId,
    final boolean animateMenu
  ) {
    this.bottomAppBar = bottomAppBar;
    this.menuView = menuView;
    this.menuResId = menuResId;
    this.animateMenu = animateMenu;
  }

  @Override
  public void onAnimationEnd(final Animator animation) {
    if (!canceled) {
      final int pendingMenuResId = bottomAppBar.pendingMenuResId;
      final boolean hideActionMenu = pendingMenuResId != 0;

      // Swap in the pending menu, if there is one.
      if (pendingMenuResId != 0) {
        // Reset to 0 before inflating, so the same pending menu is not inflated again when a later
        // animation ends.
        bottomAppBar.pendingMenuResId = 0;
        bottomAppBar.getMenu().clear();
        bottomAppBar.inflateMenu(pendingMenuResId);
      }

      final BottomBarMenuAnimator menuAnimator = new BottomBarMenuAnimator(
        bottomAppBar,
        menuView,
        menuResId,
        animateMenu
      );

      // Post when the menu was replaced, otherwise run right away.
      if (hideActionMenu) {
        menuView.post(menuAnimator);
      } else {
        menuAnimator.run();
      }
    }
  }

  @Override
  public void onAnimationCancel(final Animator animation) {
    canceled = true;
  }
}
