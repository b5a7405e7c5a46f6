/*
 * Groups three points and three vectors kept for reuse as working storage.
 */
package app.render;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

public final class Scratch {
    public Point3f scratchA = new Point3f(), scratchB = new Point3f(), scratchC = new Point3f();
    public Vector3f scratchVecA = new Vector3f(), scratchVecB = new Vector3f(), scratchVecC = new Vector3f();
}
