/*
 * Reacts to an animation on the wrapped bottom app bar. Animation start increments a counter field
 * on the bar. Animation end passes the bar to a static BottomAppBar method and then sets one of
 * the bar's fields to null.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarListener extends AnimatorListenerAdapter {
   public final BottomAppBar bottomAppBar;

   public BottomAppBarListener(BottomAppBar bar) {
      this.bottomAppBar = bar;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      BottomAppBar.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.bottomAppBar);
      this.bottomAppBar.Wwwwwwwwwwwwwwwwwwww = null;
   }

   @Override
   public void onAnimationStart(Animator animator) {
      ++this.bottomAppBar.Wwwwwwwwwwww;
   }
}
