package app.browser.lightning;

import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.utils.ExifData;

public final class ExifFlashCopier {

  /** Copies the flash state of the capture result into the {@link ExifData.Builder}. */
  public static void copyFlashState(
      CameraCaptureResult captureResult, ExifData.Builder exifBuilder) {
    // The flash state is passed through unchanged, with no conversion here.
    exifBuilder.setFlashState(captureResult.getFlashState());
  }
}
