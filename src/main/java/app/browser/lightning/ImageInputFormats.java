/*
 * Reads the input-format option from a CameraX image input configuration and unboxes it to an int.
 */
package app.browser.lightning;

import androidx.camera.core.impl.ImageInputConfig;

public final class ImageInputFormats {
    public static int getInputFormat(ImageInputConfig imageInputConfig) {
        return imageInputConfig.retrieveOption(ImageInputConfig.OPTION_INPUT_FORMAT).intValue();
    }
}
