/*
 * Builds the animations for an ExtendedFloatingActionButton from a MotionSpec, as a base for
 * concrete strategies. The spec in use is motionSpec if it is set. Otherwise it is a default
 * loaded once from the resource id the subclass returns, then cached. createAnimator turns each
 * property the spec names into an Animator on the fab and combines them into one AnimatorSet. The
 * two lifecycle callbacks clear the animator recorded in the AnimationState given at construction.
 */
package app.browser.lightning;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Property;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Preconditions;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import java.util.ArrayList;

/**
 * ExtendedFab 动画策略的基础实现。
 */
public abstract class ExtendedFabMotionStrategy implements com.google.android.material.floatingactionbutton.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww {
    @NonNull
    public final ExtendedFloatingActionButton fab;
    public final Context context;
    /**
     * Supplied by the caller, so clearing currentAnimator here is seen by any other holder of the
     * same object.
     */
    public final AnimationState animationState;

    /**
     * Takes precedence over the default whenever it is non-null, and is read on every
     * getCurrentMotionSpec call, so setting it affects the next animator built.
     */
    @Nullable
    public MotionSpec motionSpec;

    /**
     * Lazily filled cache; once loaded, it is used again whenever motionSpec is null.
     */
    @Nullable
    public MotionSpec defaultMotionSpec;

    public final ArrayList<Animator.AnimatorListener> animatorListeners = new ArrayList<>();

    public ExtendedFabMotionStrategy(
            @NonNull ExtendedFloatingActionButton extendedFab,
            AnimationState animState) {
        fab = extendedFab;
        context = extendedFab.getContext();
        animationState = animState;
    }

    // 清除当前记录的动画
    @Override
    @CallSuper
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        // Because of @CallSuper, overrides in subclasses must call this so the stale animator
        // reference is dropped.
        animationState.currentAnimator = null;
    }

    // 清除当前记录的动画
    @Override
    @CallSuper
    public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        animationState.currentAnimator = null;
    }

    public final MotionSpec getCurrentMotionSpec() {
        if (motionSpec != null) {
            return motionSpec;
        }

        // The resource-id method is consulted only while the cache is still null; later calls
        // reuse the loaded spec.
        if (defaultMotionSpec == null) {
            // 从默认动作规范的资源 id 创建并缓存
            defaultMotionSpec = MotionSpec.createFromResource(
                    context, Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww());
        }

        // Throws NullPointerException if loading yielded no spec, instead of passing null on to
        // createAnimator.
        return Preconditions.checkNotNull(defaultMotionSpec);
    }

    /**
     * 为给定的 MotionSpec 创建动画。
     */
    @NonNull
    public AnimatorSet createAnimator(@NonNull MotionSpec spec) {
        // Each recognised property name adds animators only if the spec has values for it. A spec
        // with none of the seven names yields an empty AnimatorSet.
        ArrayList<Animator> animators = new ArrayList<>();

        if (spec.hasPropertyValues("opacity")) {
            Animator opacity =
                    spec.getAnimator("opacity", fab, View.ALPHA);
            animators.add(opacity);
        }
        // One "scale" entry drives two animators, Y then X, so both axes share the same values and
        // timing.
        if (spec.hasPropertyValues("scale")) {
            Animator scaleY =
                    spec.getAnimator("scale", fab, View.SCALE_Y);
            animators.add(scaleY);
            Animator scaleX =
                    spec.getAnimator("scale", fab, View.SCALE_X);
            animators.add(scaleX);
        }
        // Width, height and padding use Property objects from ExtendedFloatingActionButton, since
        // View defines no such properties.
        if (spec.hasPropertyValues("width")) {
            Animator width =
                    spec.getAnimator("width", fab, ExtendedFloatingActionButton.Kkkkkkkkkkkkkkkkkk);
            animators.add(width);
        }
        if (spec.hasPropertyValues("height")) {
            Animator height =
                    spec.getAnimator("height", fab, ExtendedFloatingActionButton.Kkkkkkkkkkkkkkkkk);
            animators.add(height);
        }
        if (spec.hasPropertyValues("paddingStart")) {
            Animator paddingStart =
                    spec.getAnimator("paddingStart", fab, ExtendedFloatingActionButton.Kkkkkkkkkkkkkkkk);
            animators.add(paddingStart);
        }
        if (spec.hasPropertyValues("paddingEnd")) {
            Animator paddingEnd =
                    spec.getAnimator("paddingEnd", fab, ExtendedFloatingActionButton.Kkkkkkkkkkkkkkk);
            animators.add(paddingEnd);
        }
        // The label fade is a progress Property over the text colour, whose value is mapped onto
        // the text alpha.
        if (spec.hasPropertyValues("labelOpacity")) {
            Animator labelOpacity =
                    spec.getAnimator(
                            "labelOpacity",
                            fab,
                            new Property<ExtendedFloatingActionButton, Float>(
                                    Float.class, "LABEL_OPACITY_PROPERTY") {
                                @Override
                                public Float get(ExtendedFloatingActionButton object) {
                                    // Resolves the colour for the current drawable state from the
                                    // stored colour list, falling back to the default colour of
                                    // the same field on fab.
                                    ColorStateList textColorStateList = object.Kkkkkkkkkkkkkkkkkkk;
                                    int currentTextColor =
                                            textColorStateList.getColorForState(
                                                    object.getDrawableState(),
                                                    fab.Kkkkkkkkkkkkkkkkkkk.getDefaultColor());

                                    int textAlpha = Color.alpha(currentTextColor);
                                    int currentTextAlpha = Color.alpha(object.getCurrentTextColor());
                                    float progress = currentTextAlpha / 255f / textAlpha;

                                    return AlphaInterpolator.interpolate(0f, 1f, progress);
                                }

                                @Override
                                public void set(
                                        ExtendedFloatingActionButton object, Float progress) {
                                    ColorStateList textColorStateList = object.Kkkkkkkkkkkkkkkkkkk;
                                    int currentTextColor =
                                            textColorStateList.getColorForState(
                                                    object.getDrawableState(),
                                                    fab.Kkkkkkkkkkkkkkkkkkk.getDefaultColor());

                                    // Only the alpha changes; red, green and blue are kept from
                                    // the state colour.
                                    int textAlpha = Color.alpha(currentTextColor);
                                    int red = Color.red(currentTextColor);
                                    int green = Color.green(currentTextColor);
                                    int blue = Color.blue(currentTextColor);

                                    // The interpolated fraction is multiplied by 255 and truncated
                                    // by the cast; for example, a fraction of 0.5 gives 127.
                                    int alpha = (int) (AlphaInterpolator.interpolate(0f, textAlpha / 255f, progress) * 255f);

                                    ColorStateList result =
                                            ColorStateList.valueOf(Color.argb(alpha, red, green, blue));

                                    // At full progress the original state list is put back. result
                                    // is one colour for every state, and keeping it would lose the
                                    // text colours that depend on state.
                                    if (progress == 1f) {
                                        object.Wwwwwwwwwwwwwwwwwwwwwww(object.Kkkkkkkkkkkkkkkkkkk);
                                    } else {
                                        object.Wwwwwwwwwwwwwwwwwwwwwww(result);
                                    }
                                }
                            });
            animators.add(labelOpacity);
        }

        // The collected animators go into one set, so callers start and cancel them as a unit.
        AnimatorSet set = new AnimatorSet();
        AnimatorSetUtils.playTogether(set, animators);
        return set;
    }

    // 按当前的动作规范创建动画
    @Override
    public AnimatorSet Wwwwwwwwwwwwwwwwwwwwwwwwwwwww() {
        // The spec picked by getCurrentMotionSpec, either the override or the cached default,
        // decides what is animated.
        return createAnimator(getCurrentMotionSpec());
    }
}
