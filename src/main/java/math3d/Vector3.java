package math3d;

import javax.vecmath.Tuple3f;
import javax.vecmath.Vector3f;

/**
 * The project's name for vecmath's Vector3f.
 */
public class Vector3 extends Vector3f {

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        super(x, y, z);
    }

    public Vector3(Tuple3f t) {
        super(t);
    }
}
