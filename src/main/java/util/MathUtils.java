package util;

public final class MathUtils {

    /**
     * The value a fraction of the way from start towards end, offset by base:
     * (end - start) * fraction + base.
     */
    public static float interpolate(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }
}
