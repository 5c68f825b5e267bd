/*
 * A Visibility transition that builds its appear and disappear animations by collecting animators
 * from a primary provider, an optional secondary provider and any added providers, then playing
 * them together. onAppear and onDisappear both call createAnimatorSet, and a flag picks enter or
 * exit animators. Subclasses can override the start attribute, end attribute and interpolator
 * hooks, which are applied through TransitionHelper each time a set is built.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.transition.TransitionValues;
import androidx.transition.Visibility;

import java.util.ArrayList;
import java.util.List;

public abstract class TransitionAnimator<P extends AnimatorProvider> extends Visibility {

    /**
     * This list is read on every createAnimatorSet call, after the primary and secondary
     * providers, so providers added later affect later transitions.
     */
    public final List<AnimatorProvider> additionalAnimatorProviders = new ArrayList<>();
    public final P primaryAnimatorProvider;
    @Nullable
    public AnimatorProvider secondaryAnimatorProvider;

    public TransitionAnimator(P primaryAnimatorProvider, @Nullable AnimatorProvider secondaryAnimatorProvider) {
        this.primaryAnimatorProvider = primaryAnimatorProvider;
        this.secondaryAnimatorProvider = secondaryAnimatorProvider;
    }

    @AttrRes
    public int getStartAttr(boolean isAppear) {
        // The default 0 is passed to TransitionHelper.applyStartAttr unchanged; subclasses return
        // an attribute resource instead.
        return 0;
    }

    @AttrRes
    public int getEndAttr(boolean isAppear) {
        return 0;
    }

    @NonNull
    public TimeInterpolator getInterpolator(boolean isAppear) {
        // Used only as the interpolator argument to applyEndAttr.
        return AlphaInterpolator.DEFAULT_INTERPOLATOR;
    }

    @Override
    public Animator onAppear(
            ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimatorSet(sceneRoot, view, true);
    }

    @Override
    public Animator onDisappear(
            ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        return createAnimatorSet(sceneRoot, view, false);
    }

    public final Animator createAnimatorSet(
            @NonNull ViewGroup sceneRoot, @NonNull View view, boolean isAppear) {
        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<>();
        addAnimator(animators, primaryAnimatorProvider, sceneRoot, view, isAppear);
        addAnimator(animators, secondaryAnimatorProvider, sceneRoot, view, isAppear);

        for (AnimatorProvider animatorProvider : additionalAnimatorProviders) {
            addAnimator(animators, animatorProvider, sceneRoot, view, isAppear);
        }
        Context context = sceneRoot.getContext();
        // The attributes and interpolator are reapplied to this transition on every build, using
        // the scene root's context.
        TransitionHelper.applyStartAttr(this, context, getStartAttr(isAppear));
        TransitionHelper.applyEndAttr(
                this, context, getEndAttr(isAppear), getInterpolator(isAppear));
        // The animators start at the same time, so collection order affects only their order in
        // the list.
        AnimatorSets.playTogether(set, animators);

        return set;
    }

    public static void addAnimator(
            List<Animator> animators,
            @Nullable AnimatorProvider animatorProvider,
            ViewGroup sceneRoot,
            View view,
            boolean appearing) {
        if (animatorProvider == null) {
            return;
        }
        // appearing selects the enter or exit animator. A provider that returns null adds nothing,
        // so the set may end up empty.
        Animator animator =
                appearing
                        ? animatorProvider.createEnterAnimator(sceneRoot, view)
                        : animatorProvider.createExitAnimator(sceneRoot, view);
        if (animator != null) {
            animators.add(animator);
        }
    }
}
