/*
 * Drives an indeterminate circular spinner. A linear, endlessly repeating 5400 ms animator feeds a
 * 0 to 1 fraction through ANIMATION_FRACTION, which works out both arc ends in segmentFractions
 * and the blended color in colors[0], then invalidates the drawable. A second, eased 333 ms
 * animator raises completeEndFraction, which pulls one arc end onto the other. startAnimator
 * creates both animators, so it must run before startIfVisible. reset returns the color, rotation
 * index and collapse amount to their starting values.
 */
package app.browser.lightning;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;

/**
 * This class specifies an animation to drawn spinner.
 */
public final class CircularIndeterminateAnimator
    extends IndeterminateAnimatorDelegate<ObjectAnimator> {

  /**
   * Four segments 1350 ms apart fill the 5400 ms cycle exactly (4 × 1350 = 5400), and each array
   * below holds one start time per segment.
   */
  private static final int NUMBER_OF_SEGMENTS = 4;
  private static final int TOTAL_DURATION_IN_MS = 5400;
  public static final int[] ROTATION_OFFSETS = new int[] {
    0,
    1350,
    2700,
    4050
  };
  /**
   * Each head delay is its rotation offset plus 667 ms (1350 + 667 = 2017), so the window for
   * index 0 opens where the 667 ms window for index 1 closes.
   */
  public static final int[] HEAD_DELAYS = new int[] {
    667,
    2017,
    3367,
    4717
  };
  /**
   * Each tail delay is its rotation offset plus 1000 ms and opens a 333 ms color-blend window.
   */
  public static final int[] TAIL_DELAYS = new int[] {
    1000,
    2350,
    3700,
    5050
  };

  // Animators and the interpolator they share.
  public ObjectAnimator animator;
  /**
   * Runs completeEndFraction from 0 to 1 over 333 ms.
   */
  public ObjectAnimator completeEndAnimator;
  public final FastOutSlowInInterpolator interpolator;
  public final BaseIndicatorSpec spec;

  /**
   * Shifts which indicator color each tail window blends from. reset sets it back to 0.
   */
  public int rotationIndex = 0;

  public Animatable2Compat.AnimationCallback animationCallback = null;

  /**
   * Last value written by ANIMATION_FRACTION, the position within one cycle from 0 to 1.
   */
  public float animationFraction;
  public CircularIndeterminateAnimator(@NonNull CircularProgressIndicatorSpec spec) {
    super(1);
    this.spec = spec;
    this.interpolator = new FastOutSlowInInterpolator();
  }

  // Moves both ends of the arc and blends the indicator color for the current fraction.
  public static final Property<CircularIndeterminateAnimator, Float>
      ANIMATION_FRACTION =
      new Property<CircularIndeterminateAnimator, Float>(
          Float.class, "animationFraction") {
        @Override
        public Float get(CircularIndeterminateAnimator object) {
          return object.animationFraction;
        }

        @Override
        public void set(CircularIndeterminateAnimator object, Float value) {
          object.animationFraction = value;
          // Converts the fraction to milliseconds into the cycle: 0.5 gives 2700, the third
          // segment's offset.
          int index = (int) (TOTAL_DURATION_IN_MS * value);
          // Base angles in degrees grow by 1520 per cycle, with index 0 trailing by 20. At value 0
          // they are -20 and 0.
          object.segmentFractions[0] = (value * 1520f) - 20;
          object.segmentFractions[1] = (value * 1520f);
          for (int i = 0; i < NUMBER_OF_SEGMENTS; i++) {
            float interpolation = object.interpolator.
            	getInterpolation(object.getFraction(index,
                ROTATION_OFFSETS[i], 667));
            // Each segment adds 250 degrees scaled by the eased progress of its own window.
            object.segmentFractions[1] += interpolation * 250f;
            object.segmentFractions[0] += object.interpolator
                .getInterpolation(object.getFraction(index,
                    HEAD_DELAYS[i], 667)) * 250f;
          }
          // Moves index 0 toward index 1 by completeEndFraction: with ends at 100 and 300 degrees
          // and a fraction of 0.5, index 0 becomes 200.
          object.segmentFractions[0] += (object.segmentFractions[1] - object
              .segmentFractions[0]) * object.completeEndFraction;
          // Dividing by 360 turns degrees into fractions of a full turn, so 720 becomes 2.
          object.segmentFractions[0] /= 360f;
          object.segmentFractions[1] /= 360f;
          for (int i = 0; i < 4; i++) {
            float fraction = object.getFraction(index,
                TAIL_DELAYS[i],
                333);
            // Only the first tail window in progress sets the color. If no window is in progress,
            // colors[0] keeps its previous value.
            if (fraction >= 0f && fraction <= 1f) {
              // With three colors and rotationIndex 0, window 3 blends from color 0 to color 1,
              // wrapping by modulo.
              int previousColorIdx =
                  (i + object.rotationIndex) %
                      object.spec.indicatorColors.length;
              int currentColorIdx =
                  (previousColorIdx + 1) % object.spec.indicatorColors.length;
              int prevColor =
                  ArgbUtils.
                      withAlpha(object.spec.indicatorColors[previousColorIdx],
                          object.drawable.alpha);
              int nextColor =
                  ArgbUtils.
                      withAlpha(object.spec.indicatorColors[currentColorIdx],
                          object.drawable.alpha);
              object.colors[0] = ColorEvaluator.
                  evaluator
                  .evaluate(object.interpolator.getInterpolation(fraction),
                      prevColor, nextColor);
              break;
            }
          }
          object.drawable.invalidateSelf();
        }
      };
  /**
   * At 0 the arc ends stay apart; at 1 ANIMATION_FRACTION makes index 0 equal index 1.
   */
  public float completeEndFraction;
  public static final Property<CircularIndeterminateAnimator, Float>
      COMPLETE_END_FRACTION = new Property<CircularIndeterminateAnimator,
      Float>(Float.class,
      "completeEndFraction") {
    @Override
    public Float get(CircularIndeterminateAnimator object) {
      return object.completeEndFraction;
    }

    @Override
    public void set(CircularIndeterminateAnimator object, Float value) {
      object.completeEndFraction = value;
    }
  };

  @Override
  public void startAnimator() {
    // Animators are built on the first call only and reused on later starts.
    if (animator == null) {
      animator = ObjectAnimator.ofFloat(this,
          ANIMATION_FRACTION,
          0, 1);
      animator.setDuration(TOTAL_DURATION_IN_MS);
      // A null interpolator makes the fraction advance linearly, so all easing comes from the
      // per-segment interpolation in ANIMATION_FRACTION.
      animator.setInterpolator(null);
      animator.setRepeatCount(ValueAnimator.INFINITE);
      animator.addListener(new FullCycleListener(this));
    }
    if (completeEndAnimator == null) {
      completeEndAnimator =
          ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION, 0, 1);
      completeEndAnimator.setDuration(333);
      completeEndAnimator.setInterpolator(interpolator);
      completeEndAnimator.addListener(new CompleteEndListener(this));
    }

    // Resetting before start makes each run begin with the first color and an uncollapsed arc.
    reset();
    this.animator.start();
  }

  @VisibleForTesting
  public void reset() {
    rotationIndex = 0;
    colors[0] =
        ArgbUtils.withAlpha(spec.indicatorColors[0],
            drawable.alpha);
    completeEndFraction = 0f;
  }

  /**
   * Set a animation callback to listen for animation events.
   */
  @Override
  public void setAnimationCallback(@NonNull Animatable2Compat.AnimationCallback callback) {
    animationCallback = callback;
  }

  @Override
  public void clearCallback() {
    animationCallback = null;
  }

  @Override
  public void startIfVisible() {
    // A collapse that is already running is not restarted.
    if (completeEndAnimator.isRunning()) {
      return;
    }

    if (drawable.isVisible()) {
      completeEndAnimator.start();
    } else {
      // When the drawable is invisible, the collapse is skipped and the main animator is stopped
      // directly.
      cancelAnimator();
    }
  }

  @Override
  public void resetAnimator() {
    reset();
  }

  @Override
  public void cancelAnimator() {
    // The null check lets this run before startAnimator has created the animator.
    if (animator != null) {
      animator.cancel();
    }
  }
}
