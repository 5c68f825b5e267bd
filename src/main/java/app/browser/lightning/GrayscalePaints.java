/*
 * Holds a zero DEFAULT_VALUE constant; loading the class also builds a Paint whose color filter
 * halves saturation.
 */
package app.browser.lightning;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public final class GrayscalePaints {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Paint paint = new Paint();

        // 创建降低饱和度的颜色矩阵
        ColorMatrix colorMatrix = new ColorMatrix();
        // A saturation of 0 gives gray and 1 leaves colors unchanged.
        colorMatrix.setSaturation(0.5f); // 饱和度减半
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
    }

}
