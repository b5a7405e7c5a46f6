package math3d;

import javax.vecmath.AxisAngle4f;

/**
 * The project's name for vecmath's AxisAngle4f: an axis and an angle in radians.
 */
public class AxisAngle extends AxisAngle4f {

    public AxisAngle() {
    }

    public AxisAngle(float x, float y, float z, float angle) {
        super(x, y, z, angle);
    }

    public AxisAngle(AxisAngle4f a) {
        super(a);
    }
}
