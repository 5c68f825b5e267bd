// Stand-in for ijkplayer's player, a native player that no registry serves. prepareAsync opens the
// file or URL on a worker thread (MediaMetadataRetriever reads its duration and video size); the
// listeners hear of it, of seeks, of errors and of the end of play on the looper of the thread
// that made the player, as with a player; the position moves on with the clock while playing.
// It renders nothing on the surface.
package tv.danmaku.ijk.media.player;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Unlike ijkplayer, which decodes the stream natively, nothing here is decoded: position and the
 * completion call come only from the clock and the duration in the file's metadata.
 */
public class IjkMediaPlayer implements IMediaPlayer {

    public final Handler handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnBufferingUpdateListener bufferingUpdateListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnErrorListener errorListener;
    public OnInfoListener infoListener;
    public OnVideoSizeChangedListener videoSizeChangedListener;
    public String path;
    public Map<String, String> headers;
    public Surface surface;
    public boolean prepared;
    public boolean playing;
    public boolean started;
    public long duration;
    /** position when the clock was last read, and the uptime of that reading */
    public long position;
    public long clockStart;
    public float speed = 1f;
    public final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    @Override
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        this.path = path;
        this.headers = headers;
    }

    @Override
    public void prepareAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    if (path.startsWith("http://") || path.startsWith("https://")) {
                        retriever.setDataSource(path, headers != null ? headers : new HashMap<String, String>());
                    } else {
                        retriever.setDataSource(path.startsWith("file://") ? path.substring("file://".length()) : path);
                    }
                } catch (RuntimeException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (errorListener != null) {
                                // Every failure to open the source is reported as
                                // MEDIA_ERROR_UNKNOWN with extra 0, where ijkplayer passes the
                                // codes its native player gives.
                                errorListener.onError(IjkMediaPlayer.this, MEDIA_ERROR_UNKNOWN, 0);
                            }
                        }
                    });
                    return;
                }
                final long mediaDuration = toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                final int width = (int) toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                final int height = (int) toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        duration = mediaDuration;
                        prepared = true;
                        if (preparedListener != null) {
                            preparedListener.onPrepared(IjkMediaPlayer.this);
                        }
                        if (videoSizeChangedListener != null && width > 0 && height > 0) {
                            // The sample aspect ratio is always reported as 1/1; ijkplayer passes
                            // the stream's own sar_num and sar_den.
                            videoSizeChangedListener.onVideoSizeChanged(IjkMediaPlayer.this, width, height, 1, 1);
                        }
                        if (bufferingUpdateListener != null) {
                            // Buffering is reported once, at 100 percent, right after prepare;
                            // ijkplayer reports the buffered share repeatedly as data arrives.
                            bufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                        }
                    }
                });
            }
        }).start();
    }

    public static long toLong(String value) {
        return value == null ? 0 : Long.parseLong(value);
    }

    /**
     * The first start after prepare reports MEDIA_INFO_VIDEO_RENDERING_START, as a player does when
     * its first frame is out.
     */
    @Override
    public void start() {
        if (prepared && !playing) {
            clockStart = SystemClock.uptimeMillis();
            playing = true;
            scheduleCompletion();
            if (!started) {
                started = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (infoListener != null) {
                            infoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long ms) {
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        clockStart = SystemClock.uptimeMillis();
        scheduleCompletion();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long played = position + (long) ((SystemClock.uptimeMillis() - clockStart) * speed);
        return duration > 0 ? Math.min(played, duration) : played;
    }

    /** 0 for a live stream */
    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Nothing is heard, so the volume is not kept.
     */
    @Override
    public void setVolume(float left, float right) {
    }

    public void setSpeed(float speed) {
        position = getCurrentPosition();
        clockStart = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void release() {
        playing = false;
        prepared = false;
        handler.removeCallbacksAndMessages(null);
        preparedListener = null;
        completionListener = null;
        bufferingUpdateListener = null;
        seekCompleteListener = null;
        errorListener = null;
        infoListener = null;
        videoSizeChangedListener = null;
    }

    public void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing && duration > 0) {
            handler.postDelayed(completion, (long) ((duration - position) / speed));
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingUpdateListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeChangedListener = listener;
    }
}
