/*
 * Extracts frameCount evenly spaced thumbnails from a video on a worker thread. Each frame is
 * handed to the main looper as it is produced, and the full list is posted there at the end.
 * Setting config.cancelled stops further work and suppresses both callbacks.
 */
package app.browser.lightning;

import android.os.Handler;
import android.os.Looper;

import com.veltato.APlayerAndroid;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One Runnable for the preview's frame extraction (kind 3).
 */
public final class MediaTask implements Runnable {
	/**
	 * The only constructor sets this to 3, and run's default branch handles every value.
	 */
	public final int kind;
    public final boolean flag;
    public final Object target;
	@Override
	public final void run() {
		switch (kind) {
			default:
			{
				FrameExtractConfig config = (FrameExtractConfig) target;
				Objects.requireNonNull(config);
				final ArrayList<FrameInfo> frameList = new ArrayList<FrameInfo>();
				try {
					// For example, a 10000 ms video with 4 frames gives a step of 2500, so frames
					// are taken at 0, 2500, 5000 and 7500 ms.
					double step = APlayerAndroid.parseThumbnail(config.videoPath).duration_ms / config.frameCount;
					String videoPath = config.videoPath;
					try {
						videoPath = videoPath.replaceAll(".*:.*/", "");
					} catch (Exception e) {
						e.printStackTrace();
					}
					for (int i = 0; i < config.frameCount; i++) {
						// Returning here skips the finish callback as well.
						if (config.cancelled) {
							return;
						}
						long timeMs = (long) (i * step);
						// outputDir is joined with no separator, so it must end with one for path
						// to name a file inside it.
						String path = config.outputDir + videoPath.hashCode() + "_" + i + ".jpg";
						FrameInfo frameInfo;
						File file = new File(path);
						// Regenerate the thumbnail when overwriting, otherwise reuse an existing file
						if (flag) {
							if (file.exists()) {
								file.delete();
							}
							APlayerAndroid.MediaInfo bitmap = APlayerAndroid.parseThumbnail(config.videoPath,timeMs, -1, -1);
							config.saveBitmap(videoPath.hashCode() + "_" + i + ".jpg",bitmap.bitMap);
							frameInfo = new FrameInfo(path, bitmap.show_ms);
						} else if (file.exists()) {
							// A reused file keeps the computed time rather than the frame's actual
							// show_ms.
							frameInfo = new FrameInfo(path, timeMs);
						} else {
							APlayerAndroid.MediaInfo bitmap = APlayerAndroid.parseThumbnail(config.videoPath,timeMs, -1, -1);
							config.saveBitmap(videoPath.hashCode() + "_" + i + ".jpg",bitmap.bitMap);
							frameInfo = new FrameInfo(path, bitmap.show_ms);
						}

						frameList.add(frameInfo);
						if (config.frameListener != null && !config.cancelled) {
							(new Handler(Looper.getMainLooper())).post(new TypedTask(config, frameInfo));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// After an exception, this still delivers the frames gathered before the failure.
				if (config.finishListener != null && !config.cancelled) {
					(new Handler(Looper.getMainLooper())).post(new TypedTask(config, frameList));
				}
			}
			
		}
	}
	public MediaTask(FrameExtractConfig config, boolean flag) {
		kind = 3;
		target = config;
		this.flag = flag;
	}

}
