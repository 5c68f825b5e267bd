/*
 * Adapts ExoPlayer to JiaoZi's engine interface so a Jzvd view can play through it. When the
 * view's first texture appears, prepare builds a player for the view's current URL and headers and
 * draws it onto the saved texture. Control calls pass straight to the player and do nothing while
 * there is none. Listener events become the view's callbacks. release drops both the player and
 * the saved texture, so the next texture starts over.
 */
package pp.browser.lightning.utils.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;

import app.browser.lightning.JZNotifyTask;

/**
 * JiaoZi engine on ExoPlayer. The player lives on the main looper, so its events already arrive
 * on the thread the view wants them on.
 */
public class JZMediaExo extends JZMediaInterface implements Player.Listener {
    /**
     * Null before prepare and after release; every control method checks for that.
     */
    public SimpleExoPlayer exoPlayer;
    // The view hears of the first ready state only; later ones follow seeks and stalls.
    public boolean prepared = false;

    public JZMediaExo(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        Context context = jzvd.getContext();
        // Size changes are posted through this main-looper handler in onVideoSizeChanged.
        handler = new Handler(Looper.getMainLooper());
        DefaultHttpDataSource.Factory httpFactory = new DefaultHttpDataSource.Factory()
                .setAllowCrossProtocolRedirects(true);
        // Headers from the data source are sent as default properties on the HTTP requests the
        // player makes.
        if (jzvd.jzDataSource.headerMap != null) {
            httpFactory.setDefaultRequestProperties(jzvd.jzDataSource.headerMap);
        }
        DefaultMediaSourceFactory sourceFactory = new DefaultMediaSourceFactory(
                new DefaultDataSourceFactory(context, httpFactory));
        // Reset before the new player exists, so its first STATE_READY reaches jzvd.onPrepared.
        prepared = false;
        exoPlayer = new SimpleExoPlayer.Builder(context).build();
        exoPlayer.addListener(this);
        // With REPEAT_MODE_ONE, ExoPlayer restarts the item instead of entering STATE_ENDED, so a
        // looping source never calls onCompletion.
        exoPlayer.setRepeatMode(jzvd.jzDataSource.looping ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        exoPlayer.setMediaSource(sourceFactory.createMediaSource(
                MediaItem.fromUri(Uri.parse(jzvd.jzDataSource.getCurrentUrl().toString()))));
        // On the first prepare, onSurfaceTextureAvailable has just saved this texture. With no
        // texture, the player has no surface until setSurface.
        if (SAVED_SURFACE != null) {
            exoPlayer.setVideoSurface(new Surface(SAVED_SURFACE));
        }
        exoPlayer.prepare();
    }

    @Override
    public void start() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void pause() {
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public boolean isPlaying() {
        // Reports the wish to play, so a player stalled while buffering still counts as playing.
        return exoPlayer != null && exoPlayer.getPlayWhenReady();
    }

    @Override
    public void seekTo(long time) {
        if (exoPlayer != null) {
            exoPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        if (exoPlayer != null) {
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
        // Cleared even when there is no player, so the next texture that appears builds a new one.
        SAVED_SURFACE = null;
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer != null ? exoPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        // ExoPlayer reports an unknown duration as C.TIME_UNSET, a negative number.
        return exoPlayer != null ? Math.max(exoPlayer.getDuration(), 0) : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (exoPlayer != null) {
            // ExoPlayer has a single volume, so the two channels are averaged: 1.0 and 0.0 give
            // 0.5.
            exoPlayer.setVolume((leftVolume + rightVolume) / 2);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (exoPlayer != null) {
            exoPlayer.setPlaybackParameters(new PlaybackParameters(speed));
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (exoPlayer != null) {
            exoPlayer.setVideoSurface(surface);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY) {
            // The buffered share, 0 to 100, is pushed each time the player becomes ready; no other
            // callback here updates it.
            jzvd.setBufferProgress(exoPlayer.getBufferedPercentage());
            if (!prepared) {
                prepared = true;
                jzvd.onPrepared();
            }
        } else if (state == Player.STATE_ENDED) {
            jzvd.onCompletion();
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // 3 is MEDIA_INFO_VIDEO_RENDERING_START, which moves the view on to playing.
        jzvd.onInfo(3, 0);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Jumps for other reasons, such as a repeat wrapping to the start, are not reported.
        if (reason == Player.DISCONTINUITY_REASON_SEEK) {
            jzvd.onSeekComplete();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        jzvd.onError(1000, 1000);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        // The size goes into a JZNotifyTask posted on the main-looper handler.
        // notifyVideoSizeChanged is the static step that hands a width and height to the view.
        handler.post(new JZNotifyTask(this, videoSize.width, videoSize.height));
    }

    public static void notifyVideoSizeChanged(JZMediaExo media, int width, int height) {
        media.jzvd.onVideoSizeChanged(width, height);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The first texture is kept for the whole play, so a view that comes back (full screen and
        // back) shows the same frames.
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            // The player is built only once a texture exists to draw on.
            prepare();
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // False tells the TextureView not to release the texture, which stays in SAVED_SURFACE for
        // a view that attaches later.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
