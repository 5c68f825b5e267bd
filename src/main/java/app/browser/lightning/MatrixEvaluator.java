package app.browser.lightning;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

/**
 * A type evaluator for a Matrix. As with all TypeEvaluators, this can be
 * set on an ObjectAnimator so that the property can be animated.
 */
public class MatrixEvaluator implements TypeEvaluator<Matrix>
{
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    /**
     * Interpolates each of the nine values linearly; at fraction 0.5 a scale of 1 to 3 gives 2.
     * The same tempMatrix is returned on every call, so callers must copy it before the next
     * evaluate.
     */
    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue)
    {
        startValue.getValues(startValues);
        endValue.getValues(endValues);

        for (int i = 0; i < 9; i++)
        {
            // Overwriting endValues in place is fine because each slot is read before it is
            // written.
            endValues[i] = startValues[i] + fraction * (endValues[i] - startValues[i]);
        }
        tempMatrix.setValues(endValues);
        return tempMatrix;
    }
}
