package app.browser.lightning;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Animator providers create the animators that show and hide a view inside its parent.
 */
public interface AnimatorProvider {

    /**
     * Create the enter animator for the provided view.
     *
     * @param root            the ViewGroup containing the view
     * @param searchContainer the view that will be animated
     * @return an animator used to show the view, or null
     */
    @Nullable
    Animator createEnterAnimator(@NonNull ViewGroup root, @NonNull View searchContainer);

    /**
     * Create the exit animator for the provided view.
     *
     * @param root            the ViewGroup containing the view
     * @param searchContainer the view that will be animated
     * @return an animator used to hide the view, or null
     */
    @Nullable
    Animator createExitAnimator(@NonNull ViewGroup root, @NonNull View searchContainer);

}
