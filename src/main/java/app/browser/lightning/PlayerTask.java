package app.browser.lightning;

import android.os.HandlerThread;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraStateRegistry;
import androidx.camera.core.internal.YuvToJpegProcessor;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

import com.veltato.APlayerAndroid;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.king.zxing.DefaultCameraScan;
import com.test.aplayer.APlayerActivity;

import java.util.Map;

import pp.browser.lightning.utils.player.JZMediaIjk;

/**
 * One Runnable type serves many callers; each constructor fixes kind, and run() casts target back
 * to the type that kind implies, so the two must always be set together.
 */
public final class PlayerTask implements Runnable {

    /**
     * Chooses the branch in run(); kind 10 has no case label of its own and is handled by the
     * default branch.
     */
    public final int kind;

    // any of objects below
    public final Object target;

    public PlayerTask(com.google.android.exoplayer2.Wwwwwwwwwwwwww player) {
        kind = 5;
        target = player;
    }

    public PlayerTask(DeferredStarter player) {
        kind = 6;
        target = player;
    }

    public PlayerTask(Jzvd.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww player) {
        kind = 4;
        target = player;
    }

    public PlayerTask(JZMediaIjk player) {
        kind = 11;
        target = player;
    }

    public PlayerTask(StyledPlayerControlView player) {
        kind = 8;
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

    public PlayerTask(YuvToJpegProcessor processor) {
        kind = 0;
        target = processor;
    }

    public PlayerTask(com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww source) {
        kind = 7;
        target = source;
    }

    public PlayerTask(DefaultCameraScan scanner) {
        kind = 9;
        target = scanner;
    }

    public PlayerTask(JZMediaSystem player) {
        kind = 3;
        target = player;
    }

    public PlayerTask(HandlerThread handlerThread) {
        kind = 1;
        target = handlerThread;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                com.google.android.exoplayer2.Wwwwwwwwwwwwww player = (com.google.android.exoplayer2.Wwwwwwwwwwwwww) target;
                int ignored = ((com.google.android.exoplayer2.Wwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) null).Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww;
                player.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
                break;
            }
            // The pending count changes only while holding the starter's lock; state 3 makes this
            // task do nothing.
            case 6: {
                DeferredStarter starter = (DeferredStarter) target;
                synchronized (starter.lock) {
                    if (starter.state == 3) {
                        return;
                    }

                    // Example: pendingCount 1 becomes 0, so the callback is reset and start()
                    // runs; 0 becomes -1, so start() is skipped and a new IllegalStateException is
                    // stored.
                    long j = starter.pendingCount - 1;
                    starter.pendingCount = j;
                    if (j <= 0) {
                        // if ready
                        if (j >= 0) {
                            starter.callback.reset();
                            // An IllegalStateException is stored unchanged and any other Exception
                            // is wrapped, so error always ends up holding an
                            // IllegalStateException.
                            try {
                                starter.startable.start();
                            } catch (IllegalStateException e) {
                                starter.error = e;
                            } catch (Exception e) {
                                starter.error = new IllegalStateException(e);
                            }
                        }

                        // otherwise just set exception
                        else
                            starter.error = new IllegalStateException();
                    }
                }
                break;
            }
            case 4: {
                Jzvd.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww timer = (Jzvd.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww) target;
                long position = timer.this$0.getCurrentPositionWhenPlaying();
                long duration = timer.this$0.getDuration();
                // A duration of 0 is treated as 1 to avoid dividing by zero; position 30000 with
                // duration 120000 gives progress 25.
                int progress = (int) (position * 100 / (duration == 0 ? 1 : duration));
                timer.this$0.Wwwwwwwwwwwwwwwww(progress, position, duration);
                break;
            }
            case 11: {
                JZMediaIjk.runPendingAction((JZMediaIjk) target);
                break;
            }
            case 8: {
                StyledPlayerControlView view = (StyledPlayerControlView) target;
                int ignored = StyledPlayerControlView.IIll;
                view.Wwwwwwwwwwwwwwwwwwwww();
                break;
            }
            case 2: {
                ((CameraStateRegistry.OnOpenAvailableListener) target).onOpenAvailable();
                break;
            }
            case 0: {
                ImageCapture.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((YuvToJpegProcessor) target);
                break;
            }
            case 7: {
                com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww source = (com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww) target;
                Map<String, String> ignored = com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww.Kkkkkkkk;
                source.Wwwwwwwww();
                break;
            }
            case 9: {
                DefaultCameraScan.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((DefaultCameraScan) target);
                break;
            }
            case 3: {
                JZMediaSystem.Wwwwwwwwwwwwwwwwwwwwwwwww((JZMediaSystem) target);
                break;
            }
            case 1: {
                ((HandlerThread) target).quitSafely();
                break;
            }
            default: {
                // Handles kind 10: the tip view is hidden first, then the gesture that just ended
                // decides what else happens.
                APlayerActivity activity = (APlayerActivity) target;
                activity.tipView.setVisibility(View.GONE);

                switch (activity.gestureType) {
                    case 2:
                        // Seeks only when duration exceeds 5 and settings mode is off; seekSeconds
                        // 12 passes 12000 to setPosition.
                        if (activity.aPlayer.getDuration() > 5 && !activity.settingsMode) {
                            activity.aPlayer.setPosition(
                                    activity.seekSeconds * 1000);
                        }
                        return;

                    // Commits the pending value; gestures 2, 3 and 4 all return without touching
                    // the control bar.
                    case 3:
                        activity.appliedValue = activity.pendingValue;
                        return;

                    case 4:
                        return;

                    default:
                        break;
                }

                // In settings mode a tap toggles the settings panel with an in or out animation
                // and leaves the control bar alone.
                if (activity.settingsMode) {
                    if (activity.settingsPanel.getVisibility() != View.VISIBLE) {
                        activity.settingsPanel.setVisibility(View.VISIBLE);
                        Animation in = AnimationUtils.loadAnimation(activity, R.anim.setting_in);
                        activity.settingsPanel.startAnimation(in);
                    } else {
                        Animation out = AnimationUtils.loadAnimation(activity, R.anim.setting_out);
                        activity.settingsPanel.startAnimation(out);
                        activity.settingsPanel.setVisibility(View.GONE);
                    }
                    return;
                }

                // In state 4 a tap can only hide the bar, in any other state it can only show it;
                // a null player ends the tap here.
                if (activity.checkPlayerState) {
                    APlayerAndroid player = activity.aPlayer;
                    if (player == null) {
                        return;
                    }
                    if (player.getState() != 4) {
                        if (activity.controlBar.getVisibility() != View.GONE) {
                            return;
                        }
                    } else if (activity.controlBar.getVisibility() != View.VISIBLE) {
                        return;
                    }
                }

                if (activity.controlBar.getVisibility() == View.GONE) {
                    activity.showControlBar();
                    return;
                }
                activity.hideControlBar();
                activity.onControlBarHidden();
            }
        }
    }
}
