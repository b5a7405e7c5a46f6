package math3d;

import javax.vecmath.Point3f;
import javax.vecmath.Tuple3f;

/**
 * The project's name for vecmath's Point3f.
 */
public class Point3 extends Point3f {

    public Point3() {
    }

    public Point3(float x, float y, float z) {
        super(x, y, z);
    }

    public Point3(Tuple3f t) {
        super(t);
    }
}
