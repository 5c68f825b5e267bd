/*
 * Runnable whose constructor fixes a kind code and a target: run() either runs a pending action on
 * a JZMediaIjk, calls a camera open-available listener, quits a HandlerThread safely, or, for an
 * APlayerActivity, ends a gesture and toggles the player controls. run() casts target by kind, so
 * each kind must stay paired with its matching target type.
 */
package app.browser.lightning;

import android.os.HandlerThread;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.camera.core.impl.CameraStateRegistry;

import com.veltato.APlayerAndroid;
import com.test.aplayer.APlayerActivity;

import pp.browser.lightning.utils.player.JZMediaIjk;

public final class PlayerTask implements Runnable {

    public final int kind;

    // any of objects below
    public final Object target;

    public PlayerTask(JZMediaIjk player) {
        kind = 11;
        target = player;
    }

    public PlayerTask(APlayerActivity player) {
        kind = 10;
        target = player;
    }

    public PlayerTask(CameraStateRegistry.OnOpenAvailableListener listener) {
        kind = 2;
        target = listener;
    }

    public PlayerTask(HandlerThread handlerThread) {
        kind = 1;
        target = handlerThread;
    }

    @Override
    public final void run() {
        // Kind 10 has no case of its own and is handled by default; any other unmatched kind would
        // also land there and fail the cast unless target is an APlayerActivity.
        switch (kind) {
            case 11: {
                JZMediaIjk.runPendingAction((JZMediaIjk) target);
                break;
            }
            case 2: {
                ((CameraStateRegistry.OnOpenAvailableListener) target).onOpenAvailable();
                break;
            }
            case 1: {
                ((HandlerThread) target).quitSafely();
                break;
            }
            default: {
                APlayerActivity activity = (APlayerActivity) target;
                activity.gestureHintText.setVisibility(View.GONE);

                switch (activity.gestureMode) {
                    case 2:
                        // A seek is applied only when the duration exceeds 5 and the screen is
                        // unlocked; for example, seekPosition 12 becomes position 12000.
                        if (activity.player.getDuration() > 5 && !activity.screenLocked) {
                            activity.player.setPosition(
                                    activity.seekPosition * 1000);
                        }
                        return;

                    case 3:
                        // The brightness reached by the gesture becomes the new starting level.
                        activity.initialBrightness = activity.brightnessLevel;
                        return;

                    case 4:
                        return;

                    default:
                        break;
                }

                // While locked, a tap only toggles the lock button, animating it in or out; the
                // hint text is already hidden at this point.
                if (activity.screenLocked) {
                    if (activity.lockButton.getVisibility() != View.VISIBLE) {
                        activity.lockButton.setVisibility(View.VISIBLE);
                        Animation in = AnimationUtils.loadAnimation(activity, R.anim.setting_in);
                        activity.lockButton.startAnimation(in);
                    } else {
                        Animation out = AnimationUtils.loadAnimation(activity, R.anim.setting_out);
                        activity.lockButton.startAnimation(out);
                        activity.lockButton.setVisibility(View.GONE);
                    }
                    return;
                }

                // After a double tap the task stops early unless the controls match the play
                // state: when not playing it continues only if topBar is GONE, so controls get
                // shown; when playing, only if topBar is VISIBLE, so they get hidden.
                if (activity.doubleTapped) {
                    APlayerAndroid player = activity.player;
                    if (player == null) {
                        return;
                    }
                    if (player.getState() != APlayerAndroid.STATE_PLAYING) {
                        if (activity.topBar.getVisibility() != View.GONE) {
                            return;
                        }
                    } else if (activity.topBar.getVisibility() != View.VISIBLE) {
                        return;
                    }
                }

                if (activity.topBar.getVisibility() == View.GONE) {
                    activity.showControls();
                    return;
                }
                activity.hideControls();
                activity.hideSystemUi();
            }
        }
    }
}
