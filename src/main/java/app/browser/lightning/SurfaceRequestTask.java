/*
 * A Runnable that hands a Surface and a Consumer to one of two SurfaceRequest static methods,
 * picked by an integer mode.
 */
package app.browser.lightning;

import android.view.Surface;

import androidx.camera.core.SurfaceRequest;
import androidx.core.util.Consumer;

/**
* Surface 处理任务
*/
public final class SurfaceRequestTask implements Runnable {
	public final int mode;
	public final Consumer consumer;
	public final Surface surface;

	public SurfaceRequestTask(Consumer consumer, Surface surface, int mode) {
		this.mode = mode;
		this.consumer = consumer;
		this.surface = surface;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			// Mode 0 selects the first method; every other value, negative ones included, falls to
			// the default branch.
			case 0:
				SurfaceRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.consumer, this.surface);
				return;
			default:
				SurfaceRequest.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(this.consumer, this.surface);
		}

	}
}
