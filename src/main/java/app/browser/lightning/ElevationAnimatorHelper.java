/*
 * Builds a StateListAnimator that animates a view's elevation. The animator matches states in the
 * order they were added, so the first matching state set decides the target elevation.
 */
package app.browser.lightning;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class ElevationAnimatorHelper {
    public static final int[] STATE_LIST_ANIMATOR_ATTRS = new int[]{
            android.R.attr.stateListAnimator
    };

    public static void applyElevationStateAnimator(@NonNull View view, float elevation) {
        // One integer resource sets the duration of both animated transitions.
        int duration = view.getResources().getInteger(2131427331);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A negative attribute id means that state must be absent. An enabled view with the second
        // state present and the third absent goes to zero elevation, and this set comes first so
        // it wins over plain enabled.
        stateListAnimator.addState(
                new int[]{
                        android.R.attr.enabled,
                        2130969562,
                        -2130969563
                },
                ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(duration)
        );
        stateListAnimator.addState(
                new int[]{android.R.attr.enabled},
                ObjectAnimator.ofFloat(view, "elevation", elevation).setDuration(duration)

        );
        // The empty state set matches any view that reaches it, so a disabled view drops to zero
        // elevation at once.
        stateListAnimator.addState(
                new int[0],
                ObjectAnimator.ofFloat(view, "elevation", 0f).setDuration(0)
        );
        view.setStateListAnimator(stateListAnimator);
    }
}
