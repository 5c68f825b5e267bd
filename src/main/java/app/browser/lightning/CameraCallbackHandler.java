package app.browser.lightning;

import androidx.camera.core.CameraX;

import com.veltato.APlayerAndroid;
import com.king.zxing.DefaultCameraScan;
import com.test.aplayer.APlayerActivity;

/**
 * Serves the APlayer subtitle callback. The kind field records which constructor ran, and target has
 * that constructor's argument type. Each callback casts target, so it works only for the matching
 * kind.
 */
public final class CameraCallbackHandler implements APlayerAndroid.OnShowSubtitleListener
{
	public final int kind;
	public final Object target;

	public CameraCallbackHandler(CameraX cameraX)
	{
		this.kind = 0;
		this.target = cameraX;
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
	public void onShowSubtitle(String text)
	{
		((APlayerActivity) this.target).loadingText.setText(text);
	}
}
