/*
 * Adapts ijkplayer to JiaoZi's engine interface for a Jzvd view, with the player on a thread of
 * its own. When the view's first texture appears, prepare frees any old player, starts a fresh
 * HandlerThread and posts a task there. runPendingAction is the engine-thread step that builds the
 * player, wires its listeners and prepares it asynchronously. Each player callback is re-posted
 * through handler before it reaches the view.
 */
package pp.browser.lightning.utils.player;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.io.IOException;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.browser.lightning.PlayerTask;
import app.browser.lightning.JZNotifyTask;

/**
 * JiaoZi engine on ijkplayer. The player is made and driven on the engine's own thread; what it
 * reports is handed to the view on the main thread.
 */
public class JZMediaIjk extends JZMediaInterface implements IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnCompletionListener, IMediaPlayer.OnBufferingUpdateListener,
        IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener, IMediaPlayer.OnVideoSizeChangedListener {
    /**
     * Set by runPendingAction on the engine thread and cleared by release; control calls do
     * nothing while it is null.
     */
    public IjkMediaPlayer ijkMediaPlayer;

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }

    @Override
    public void prepare() {
        // Frees a previous player first; when there is no player yet, release does nothing.
        release();
        mMediaHandlerThread = new HandlerThread("JZVD");
        mMediaHandlerThread.start();
        mMediaHandler = new Handler(mMediaHandlerThread.getLooper());
        // Bound to the calling thread's looper. prepare is reached from onSurfaceTextureAvailable,
        // which TextureView calls on the main thread.
        handler = new Handler();
        // The task runs on the new thread, and prepare returns without waiting for the player.
        mMediaHandler.post(new PlayerTask(this));
    }

    /**
     * Runs on the engine thread: makes the player for the view's current address and starts
     * preparing it.
     */
    public static void runPendingAction(JZMediaIjk media) {
        IjkMediaPlayer player = new IjkMediaPlayer();
        player.setOnPreparedListener(media);
        player.setOnCompletionListener(media);
        player.setOnBufferingUpdateListener(media);
        player.setOnSeekCompleteListener(media);
        player.setOnErrorListener(media);
        player.setOnInfoListener(media);
        player.setOnVideoSizeChangedListener(media);
        // Kept before the source is set, so the release that an error brings frees it and its thread.
        media.ijkMediaPlayer = player;
        try {
            // The URL and headers are read from the view when this task runs, not when prepare was
            // called.
            player.setDataSource(media.jzvd.jzDataSource.getCurrentUrl().toString(), media.jzvd.jzDataSource.headerMap);
        } catch (IOException e) {
            // A bad source is reported like a player error through handler, and the player is
            // never prepared.
            media.onError(player, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        if (SAVED_SURFACE != null) {
            player.setSurface(new Surface(SAVED_SURFACE));
        }
        player.prepareAsync();
    }

    @Override
    public void start() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return ijkMediaPlayer != null && ijkMediaPlayer.isPlaying();
    }

    @Override
    public void seekTo(long time) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.seekTo(time);
        }
    }

    @Override
    public void release() {
        // All three must be set, so a release before any player exists, or a second release,
        // changes nothing and leaves SAVED_SURFACE as it is.
        if (mMediaHandler != null && mMediaHandlerThread != null && ijkMediaPlayer != null) {
            ijkMediaPlayer.release();
            // The thread is handed to a PlayerTask on its own handler rather than stopped from
            // here.
            mMediaHandler.post(new PlayerTask(mMediaHandlerThread));
            ijkMediaPlayer = null;
            // With the texture cleared, the next one that appears starts a new prepare.
            SAVED_SURFACE = null;
        }
    }

    @Override
    public long getCurrentPosition() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return ijkMediaPlayer != null ? ijkMediaPlayer.getDuration() : 0;
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSpeed(speed);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        if (ijkMediaPlayer != null) {
            ijkMediaPlayer.setSurface(surface);
        }
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // Player callbacks arrive off handler's thread, so each is re-posted there before the view
        // is touched.
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onPrepared();
            }
        });
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onCompletion();
            }
        });
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, final int percent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.setBufferProgress(percent);
            }
        });
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onSeekComplete();
            }
        });
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        // The what and extra codes go into a JZNotifyTask on handler. notifyError is the static
        // step that hands such codes to the view.
        handler.post(new JZNotifyTask(this, what, extra, 1));
        // As with Android's MediaPlayer, true marks the error as handled, so no completion
        // callback follows it.
        return true;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        // Info codes travel the same way. notifyInfo is the static step that hands them to the
        // view.
        handler.post(new JZNotifyTask(this, what, extra, 0));
        return false;
    }

    public static void notifyInfo(JZMediaIjk media, int what, int extra) {
        media.jzvd.onInfo(what, extra);
    }

    public static void notifyError(JZMediaIjk media, int what, int extra) {
        media.jzvd.onError(what, extra);
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, final int width, final int height, int sarNum, int sarDen) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                jzvd.onVideoSizeChanged(width, height);
            }
        });
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface;
            // Only the first texture starts playback; each later one is swapped for the saved one.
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
        // False keeps the TextureView from releasing the texture, which the player goes on drawing
        // into.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
