/*
 * Runnable that stores one target object together with an integer tag. The tag is chosen by
 * whichever of the six constructors built it. On run, the target is cast back to that type and
 * receives a single call. Tags 0 to 4 have their own cases, and tag 5 is reached through default.
 * The tag and the constructor overload must stay matched, so adding a target type needs a new
 * constructor, tag and case together.
 */
package app.browser.lightning;

import androidx.camera.core.VideoCapture;
import androidx.constraintlayout.helper.widget.Carousel;

import cn.jzvd.JZMediaSystem;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import java.util.Objects;

import pp.browser.lightning.utils.player.JZMediaIjk;

public final class PlayerReleaseTask implements Runnable {
    public final int type;
    public final Object target;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                VideoCapture.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((VideoCapture) target);
                return;
            case 1:
                Carousel.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((Carousel) target);
                return;
            case 2:
                JZMediaSystem.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww((JZMediaSystem) target);
                return;
            case 3:
                com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww mediaSource = (com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww) target;
                // The source is skipped when its flag is set. Otherwise its field must hold an
                // object, which requireNonNull checks, and that object receives the source.
                if (!mediaSource.Kkkkkkkkk) {
                    com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww releaser = mediaSource.Wwwwww;
                    Objects.requireNonNull(releaser);
                    releaser.Wwwwwwwwwwwwwwwwwwwwwwwwww(mediaSource);
                }
                return;
            case 4:
                DefaultTimeBar bar = (DefaultTimeBar) target;
                // The static field is read into an unused local before the call with false.
                int ignored = DefaultTimeBar.Kkkkkkk;
                bar.Wwwwwwwwwwwwwwwwwwwwwwwwww(false);
                return;
            default:
                JZMediaIjk.Wwwwwwwwwwwwwwwwwwwwwwwwww((JZMediaIjk) target);
        }
    }

    public PlayerReleaseTask(VideoCapture v) {
        type = 0;
        target = v;
    }

    public PlayerReleaseTask(Carousel v) {
        type = 1;
        target = v;
    }

    public PlayerReleaseTask(JZMediaSystem v) {
        type = 2;
        target = v;
    }

    public PlayerReleaseTask(com.google.android.exoplayer2.source.Wwwwwwwwwwwwwwwwwwwwww v) {
        type = 3;
        target = v;
    }

    public PlayerReleaseTask(DefaultTimeBar v) {
        type = 4;
        target = v;
    }

    public PlayerReleaseTask(JZMediaIjk v) {
        type = 5;
        target = v;
    }
}
