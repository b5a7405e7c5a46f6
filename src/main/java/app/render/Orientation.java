package app.render;

import math3d.Point3;
import math3d.Vector3;

/**
 * Camera ray: origin and forward. GameScreen also uses up and side as scratch vectors.
 */
public final class Orientation {
	public Vector3 side;
	public Point3 origin;
	public Vector3 forward;
	public Vector3 up;

	public Orientation() {
		origin = new Point3();
		forward = new Vector3();
		up = new Vector3();
		side = new Vector3();
	}
}
