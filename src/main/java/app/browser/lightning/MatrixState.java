/*
 * Holds matrix buffers, a long-keyed matrix queue and a dirty flag, plus a static rotation helper.
 */
package app.browser.lightning;

import android.opengl.Matrix;

public final class MatrixState {

    public final float[] matrix = new float[16];
    public final float[] tempMatrix = new float[16];

    public final LongKeyedRingBuffer<float[]> matrixQueue =
            new LongKeyedRingBuffer<>();

    public boolean dirty;

    public static void computeNormalizedRotation(float[] outVecs, float[] mtxs) {
        Matrix.setIdentityM(outVecs, 0);
        float x = mtxs[10];
        float y = mtxs[8];
        // Entries 10 = 3 and 8 = 4 give hypot 5, so outputs 0 and 10 become 0.6, output 2 becomes
        // 0.8 and output 8 becomes -0.8.
        float hypot = (float) Math.sqrt(x * x + y * y);
        outVecs[0] = (x / hypot);
        outVecs[2] = (y / hypot);
        outVecs[8] = (-y / hypot);
        outVecs[10] = (x / hypot);
    }

}
