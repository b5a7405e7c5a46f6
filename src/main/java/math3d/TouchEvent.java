package math3d;

import javax.vecmath.Point2f;

/**
 * The project's name for vecmath's Point2f: a touch position in screen pixels.
 */
public class TouchEvent extends Point2f {

    public TouchEvent() {
    }

    public TouchEvent(Point2f p) {
        super(p);
    }
}
