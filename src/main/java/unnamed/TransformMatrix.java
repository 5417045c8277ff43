package unnamed;

import android.graphics.Matrix;

/** A copy of an overlay's matrix that tells its uniform scale and its rotation in degrees. */
public class TransformMatrix extends Matrix {
    public final float[] values = new float[9];

    public TransformMatrix(Matrix source) {
        super(source);
    }

    public float getScale() {
        getValues(values);
        return (float) Math.hypot(values[MSCALE_X], values[MSKEW_Y]);
    }

    public float getRotation() {
        getValues(values);
        return (float) Math.toDegrees(Math.atan2(values[MSKEW_Y], values[MSCALE_X]));
    }
}
