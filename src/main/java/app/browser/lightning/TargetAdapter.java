package app.browser.lightning;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.veltato.APlayerAndroid;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.test.aplayer.APlayerActivity;

import okhttp3.Call;
import okhttp3.EventListener;

import pp.browser.lightning.view.reading_old.HtmlFetcher;
import pp.browser.lightning.view.reading_old.JResult;
import pp.browser.lightning.view.reading_old.ReadingActivity;

/**
 * Wraps a single target object and serves whichever callback interface matches its type.
 */
public final class TargetAdapter implements com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwww,
        MediaCodecUtil.ScoreProvider, DecoderBuffer.DecoderBufferListener,
        APlayerAndroid.OnBufferListener, EventListener.Factory,
        CallbackToFutureAdapter.Resolver {
    /**
     * Holds one of the constructor argument types; each callback casts it, so calling a callback
     * that doesn't match the constructor used throws ClassCastException.
     */
    public final Object target;

    public TargetAdapter(DeferrableSurface target) {
        this.target = target;
    }

    public TargetAdapter(Format target) {
        this.target = target;
    }

    public TargetAdapter(com.google.android.exoplayer2.Wwwwwwwwwwwwwwwwwwwwwwwwwww target) {
        this.target = target;
    }

    public TargetAdapter(APlayerActivity target) {
        this.target = target;
    }

    public TargetAdapter(EventListener target) {
        this.target = target;
    }

    public TargetAdapter(String target) {
        this.target = target;
    }

    public TargetAdapter(BufferPool target) {
        this.target = target;
    }

    @Override
    public int getScore(Object target) {
        Format format = (Format) this.target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) target;
        // The score is 1 if the format is supported, 0 if not, and -1 if the query fails.
        int score = -1;
        try {
            score = codecInfo.isFormatSupported(format) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            // A failed query leaves the score at -1.
        }
        return score;
    }

    @Override
    public void onBuffer(int percent) {
        APlayerActivity activity = (APlayerActivity) target;
        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the loading view hides only at exactly
        // 100 percent.
        int visibility = percent == 100 ? 4 : 0;
        activity.loadingView.setVisibility(visibility);
        String text = "\u7f13\u51b2: " + percent + "%";
        activity.loadingText.setText(text);
    }

    @Override
    public EventListener create(Call call) {
        return EventListener.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((EventListener) target, call);
    }

    public void fetchArticle(ResultCallback2 callback) {
        String url = (String) target;
        HtmlFetcher fetcher = new HtmlFetcher();
        Throwable error;
        // The callback gets exactly one outcome. An exception thrown by onSuccess is also caught
        // here and then reported through onError.
        try {
            JResult result = fetcher.fetchAndExtract(url, 2500, true);
            callback.onSuccess(new ReadingActivity.ArticleContent(result.getTitle(), result.getText()));
            return;
        } catch (Exception e) {
            // Only a fixed message reaches the callback, not the caught exception.
            error = new Throwable("Encountered exception");
        } catch (OutOfMemoryError e) {
            System.gc();
            error = new Throwable("Out of memory");
        }
        callback.onError(error);
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DeferrableSurface.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((DeferrableSurface) target, completer);
    }

    @Override
    public void recycle(DecoderBuffer buffer) {
        BufferPool bufferPool = ((BufferPool) target);
        ClearableBuffer pooledBuffer = (BufferPool.PooledBuffer) buffer;
        // The buffer is cleared before it goes back to the pool, so the next user gets it empty.
        pooledBuffer.clear();
        bufferPool.availableBuffers.add(pooledBuffer);
    }
}
