package app.browser.lightning;

import androidx.camera.core.CameraX;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.veltato.APlayerAndroid;
import com.king.zxing.DefaultCameraScan;
import com.test.aplayer.APlayerActivity;

/**
 * Serves four callback interfaces. The kind field records which constructor ran, and target has
 * that constructor's argument type. Each callback casts target, so it works only for the matching
 * kind.
 */
public final class CameraCallbackHandler implements CallbackToFutureAdapter.Resolver, ImageAnalysis.Analyzer, APlayerAndroid.OnShowSubtitleListener
{
	public final int kind;
	public final Object target;

	public CameraCallbackHandler(CameraX cameraX)
	{
		this.kind = 0;
		this.target = cameraX;
	}

	public CameraCallbackHandler(SurfaceSource surfaceSource)
	{
		this.kind = 1;
		this.target = surfaceSource;
	}

	public CameraCallbackHandler(DefaultCameraScan defaultCameraScan)
	{
		this.kind = 2;
		this.target = defaultCameraScan;
	}

	public CameraCallbackHandler(APlayerActivity APlayerActivity)
	{
		this.kind = 3;
		this.target = APlayerActivity;
	}

	@Override
	public void analyze(ImageProxy proxy)
	{
		// Valid only for kind 2; any other target fails the cast.
		DefaultCameraScan.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((DefaultCameraScan) this.target, proxy);
	}

	@Override
	public Object attachCompleter(CallbackToFutureAdapter.Completer completer)
	{
		switch (this.kind)
		{
			case 0:
			{
				return CameraX.Wwwwwwwwwwwwwwwwwwwwwwww((CameraX) this.target, completer);
			}

			// Every kind other than 0 is cast to SurfaceSource, so only kind 1 works here.
			default:
			{
				return Futures.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww((SurfaceSource) this.target, completer);
			}
		}
	}

	@Override
	public void onShowSubtitle(String text)
	{
		((APlayerActivity) this.target).loadingText.setText(text);
	}
}
