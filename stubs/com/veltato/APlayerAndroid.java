// Stand-in for the APlayer SDK's player, a native player that no registry serves. It opens the
// file or URL (MediaMetadataRetriever reads its duration and frames), reports open, buffering,
// state changes and the end of play to the listeners on the main thread as a player would, and
// moves the position on with the clock while playing. It renders nothing on the view.
package com.veltato;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.util.HashMap;

public class APlayerAndroid {

    /** states of getState and OnPlayStateChangeListener */
    public static final int STATE_READY = 0;
    public static final int STATE_OPENING = 1;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_CLOSING = 6;

    /** setConfig key of the play speed, in percent */
    public static final int CONFIG_PLAY_SPEED = 104;

    public interface OnOpenCompleteListener {
        void onOpenComplete(boolean success);
    }

    public interface OnOpenProgressListener {
        void onOpenProgress(int percent);
    }

    public interface OnPlayCompleteListener {
        /** "0x0" when the media played to its end */
        void onPlayComplete(String result);
    }

    public interface OnBufferListener {
        void onBuffer(int percent);
    }

    public interface OnPlayStateChangeListener {
        void onPlayStateChange(int state, int preState);
    }

    public interface OnShowSubtitleListener {
        void onShowSubtitle(String text);
    }

    public interface OnSystemPlayerFailListener {
        void onSystemPlayerFail();
    }

    public static class MediaInfo {
        public long duration_ms;
        public Bitmap bitMap;
        public long show_ms;
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public SurfaceView view;
    public OnOpenCompleteListener openCompleteListener;
    public OnOpenProgressListener openProgressListener;
    public OnPlayCompleteListener playCompleteListener;
    public OnBufferListener bufferListener;
    public OnPlayStateChangeListener playStateChangeListener;
    public OnShowSubtitleListener showSubtitleListener;
    public OnSystemPlayerFailListener systemPlayerFailListener;
    public int state = STATE_READY;
    public int duration;
    /** position when the clock was last read, and the uptime of that reading */
    public int position;
    public long clockStart;
    public int speedPercent = 100;
    public final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = duration;
            setState(STATE_READY);
            if (playCompleteListener != null) {
                playCompleteListener.onPlayComplete("0x0");
            }
        }
    };

    public void setView(SurfaceView view) {
        this.view = view;
    }

    public void setOnOpenCompleteListener(OnOpenCompleteListener listener) {
        openCompleteListener = listener;
    }

    public void setOnOpenProgressListener(OnOpenProgressListener listener) {
        openProgressListener = listener;
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        playCompleteListener = listener;
    }

    public void setOnBufferListener(OnBufferListener listener) {
        bufferListener = listener;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        playStateChangeListener = listener;
    }

    public void setOnShowSubtitleListener(OnShowSubtitleListener listener) {
        showSubtitleListener = listener;
    }

    public void setOnSystemPlayerFailListener(OnSystemPlayerFailListener listener) {
        systemPlayerFailListener = listener;
    }

    /**
     * Opens on a worker thread; the result comes to OnOpenCompleteListener, and an opened media
     * waits paused for play().
     */
    public void open(final String url) {
        close();
        setState(STATE_OPENING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MediaInfo info = parseThumbnail(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (state != STATE_OPENING) {
                            return;
                        }
                        if (info == null) {
                            setState(STATE_READY);
                            if (openCompleteListener != null) {
                                openCompleteListener.onOpenComplete(false);
                            }
                            return;
                        }
                        duration = (int) info.duration_ms;
                        position = 0;
                        if (openProgressListener != null) {
                            openProgressListener.onOpenProgress(100);
                        }
                        setState(STATE_PAUSED);
                        if (openCompleteListener != null) {
                            openCompleteListener.onOpenComplete(true);
                        }
                        if (bufferListener != null) {
                            bufferListener.onBuffer(100);
                        }
                    }
                });
            }
        }).start();
    }

    public void play() {
        if (state == STATE_PAUSED) {
            clockStart = SystemClock.uptimeMillis();
            setState(STATE_PLAYING);
            scheduleCompletion();
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            position = getPosition();
            handler.removeCallbacks(completion);
            setState(STATE_PAUSED);
        }
    }

    public void close() {
        handler.removeCallbacks(completion);
        if (state != STATE_READY) {
            setState(STATE_CLOSING);
            setState(STATE_READY);
        }
        position = 0;
        duration = 0;
    }

    public void destroy() {
        close();
        handler.removeCallbacksAndMessages(null);
    }

    public int getState() {
        return state;
    }

    /** in milliseconds; 0 for a live stream */
    public int getDuration() {
        return duration;
    }

    /** in milliseconds */
    public int getPosition() {
        if (state != STATE_PLAYING) {
            return position;
        }
        long played = position + (SystemClock.uptimeMillis() - clockStart) * speedPercent / 100;
        return (int) (duration > 0 ? Math.min(played, duration) : played);
    }

    public void setPosition(int ms) {
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        clockStart = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    /**
     * Only the play speed is kept; the other keys tune the native decoder, which this has not.
     */
    public void setConfig(int key, String value) {
        if (key == CONFIG_PLAY_SPEED) {
            position = getPosition();
            clockStart = SystemClock.uptimeMillis();
            speedPercent = Integer.parseInt(value);
            scheduleCompletion();
        }
    }

    public void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (state == STATE_PLAYING && duration > 0) {
            handler.postDelayed(completion, (duration - position) * 100L / speedPercent);
        }
    }

    public void setState(int newState) {
        int preState = state;
        state = newState;
        if (playStateChangeListener != null) {
            playStateChangeListener.onPlayStateChange(newState, preState);
        }
    }

    /**
     * The duration of the media at path, or null when it can't be opened.
     */
    public static MediaInfo parseThumbnail(String path) {
        MediaMetadataRetriever retriever = retrieverFor(path);
        if (retriever == null) {
            return null;
        }
        MediaInfo info = new MediaInfo();
        String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        info.duration_ms = duration == null ? 0 : Long.parseLong(duration);
        release(retriever);
        return info;
    }

    /**
     * The frame shown at ms, at the media's own size (width and height are not used), or null
     * when the media can't be opened.
     */
    public static MediaInfo parseThumbnail(String path, long ms, int width, int height) {
        MediaMetadataRetriever retriever = retrieverFor(path);
        if (retriever == null) {
            return null;
        }
        MediaInfo info = new MediaInfo();
        info.bitMap = retriever.getFrameAtTime(ms * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        info.show_ms = ms;
        release(retriever);
        return info;
    }

    public static MediaMetadataRetriever retrieverFor(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path.startsWith("file://") ? path.substring("file://".length()) : path);
            }
            return retriever;
        } catch (RuntimeException e) {
            release(retriever);
            return null;
        }
    }

    public static void release(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception ignored) {
        }
    }
}
