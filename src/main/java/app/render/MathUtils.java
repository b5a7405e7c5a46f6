package app.render;

import javax.vecmath.Tuple3f;

import javax.vecmath.Vector3f;

/**
 * Shared scratch arrays and small vector helpers of the render code. The scratch values are
 * overwritten by any user, so nobody may keep them across calls.
 */
public final class MathUtils {

    public static float[] tmpVector = new float[4];

    public static float[] tmpResult = new float[4];

    public static float[] tmpMatrix = new float[16];

    public static float[] tmpVec3 = new float[3];

    public static Vector3f tmpAxis = new Vector3f();

    /**
     * True when both vectors are there and agree in every component within
     * GameUtils.nearlyEqual's tolerance.
     */
    public static boolean vectorsEqual(Tuple3f a, Tuple3f b) {
        return a != null && b != null && GameUtils.nearlyEqual(a.x, b.x)
                && GameUtils.nearlyEqual(a.y, b.y) && GameUtils.nearlyEqual(a.z, b.z);
    }

    /**
     * Rotates v in place about the axis through the origin by the given degrees, counterclockwise
     * when the axis points at the viewer (right-handed, as Matrix.setRotateM).
     */
    public static void rotateVector(Tuple3f v, Tuple3f axis, float degrees) {
        double length = Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        double kx = axis.x / length, ky = axis.y / length, kz = axis.z / length;
        double radians = Math.toRadians(degrees);
        double cos = Math.cos(radians), sin = Math.sin(radians);
        // Rodrigues: v cos + (k x v) sin + k (k . v)(1 - cos)
        double dot = (kx * v.x + ky * v.y + kz * v.z) * (1 - cos);
        double x = v.x * cos + (ky * v.z - kz * v.y) * sin + kx * dot;
        double y = v.y * cos + (kz * v.x - kx * v.z) * sin + ky * dot;
        double z = v.z * cos + (kx * v.y - ky * v.x) * sin + kz * dot;
        v.set((float) x, (float) y, (float) z);
    }
}
