package math3d;

import javax.vecmath.AxisAngle4f;

/**
 * A vecmath AxisAngle4f whose angle is given in degrees; users convert it with Math.toRadians.
 */
public class Camera extends AxisAngle4f {

    public Camera(float x, float y, float z, float degrees) {
        super(x, y, z, degrees);
    }
}
