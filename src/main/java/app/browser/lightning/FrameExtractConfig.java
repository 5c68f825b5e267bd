package app.browser.lightning;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.util.List;

/**
 * Settings and callbacks of one frame-reading run of {@link MediaTask}.
 */
public class FrameExtractConfig {
    public String videoPath;
    /** Frames are saved here; needs its own trailing separator. */
    public String outputDir;
    public int frameCount;
    public volatile boolean cancelled;
    /** Frames reported so far. */
    public int extracted;
    public ProgressListener frameListener;
    public CompleteListener finishListener;

    public void saveBitmap(String name, Bitmap bitmap) throws Exception {
        FileOutputStream out = new FileOutputStream(outputDir + name);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    public interface ProgressListener {
        void onFrameExtracted(int progress);
    }

    public interface CompleteListener {
        void onComplete(List<FrameInfo> frames, boolean isExpectedEnd);
    }
}
