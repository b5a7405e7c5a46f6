/*
 * Maps an animation's time fraction onto evenly spaced keyframe values. getInterpolation returns
 * exactly 0 or 1 at the ends and otherwise blends the two keyframes around t.
 */
package app.interpolator;

import android.view.animation.Interpolator;

import util.MathUtils;

public abstract class KeyframeInterpolator implements Interpolator {

    public final float[] values;

    public final float step;

    public KeyframeInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float t) {
        if (t >= 1f) {
            return 1f;
        }

        if (t <= 0f) {
            return 0f;
        }

        // Picks the segment that holds t, and the min keeps i + 1 inside the array. With 5 values,
        // step is 0.25; t = 0.6 gives i = 2 and a fraction of (0.6 - 0.5) / 0.25 = 0.4 into that
        // segment.
        int i = Math.min((int) (t * (values.length - 1)), values.length - 2);
        return MathUtils.interpolate(values[i + 1], values[i], (t - i * step) / step, values[i]);
    }

}
