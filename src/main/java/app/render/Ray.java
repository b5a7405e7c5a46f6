package app.render;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * Camera ray: origin and forward. GameScreen also uses up and side as scratch vectors.
 */
public final class Ray {
	public Vector3f side;
	public Point3f origin;
	public Vector3f forward;
	public Vector3f up;

	public Ray() {
		origin = new Point3f();
		forward = new Vector3f();
		up = new Vector3f();
		side = new Vector3f();
	}
}
