package app.render;

import javax.vecmath.Vector3f;

/**
 * A vector with a scale and an angle, or only a label.
 */
public final class Move {

    /**
     * A region is either label-only or positioned. toString and the copy constructor choose the
     * form by whether label is null.
     */
    public String label;
    public Vector3f axis;
    public float layer;
    public float angle;
    public boolean reversed;
    public boolean whole;

    /** Constructs a blank region and sets the label. */
    public Move(final String label) {
        this.label = label;
    }

    /**
     * Constructs a scale-1 Move object at the given slot and angle.
     * @param x position in x-dimension
     * @param y position in y-dimension
     * @param z position in z-dimension
     * @param angle rotation at this location
     */
    public Move(final float x, final float y, final float z,
                  final float angle) {
        axis = new Vector3f(x, y, z);
        this.layer = 1f;
        this.angle = angle;
        reversed = false;
        whole = false;
    }

    /**
     * Constructs a Move object at the given slot, initialized with the
     * given angle and scale.
     * @param x position in x-dimension
     * @param y position in y-dimension
     * @param z position in z-dimension
     * @param scale scale at this slot
     * @param angle rotation at this location
     */
    public Move(final float x, final float y, final float z,
                  final float scale, final float angle) {
        axis = new Vector3f(x, y, z);
        this.layer = scale;
        this.angle = angle;
        reversed = false;
        whole = false;
    }

    /** Constructs a scale-1 Move object at the given slot and angle, marked as whole. */
    public Move(final float x, final float y, final float z,
                  final float angle, int blank) {
        axis = new Vector3f(x, y, z);
        this.layer = 1f;
        this.angle = angle;
        reversed = false;
        whole = true;
    }

    /**
     * Copy constructor.
     * @param region region to copy
     */
    public Move(final Move region) {
        // A labelled copy gets only the label. Position, scale, angle and flags keep their
        // defaults.
        if (region.label != null) label = region.label;
        else {
            // The copy gets its own position object, so the two regions never share one.
            axis = new Vector3f(region.axis);
            layer = region.layer;
            angle = region.angle;
            reversed = region.reversed;
            whole = region.whole;
        }
    }

    @Override
    public final String toString() {
        String result = "";
        if (label != null) {
            result = label;
        } else {
            // Scale and pressed are not part of the text.
            result += axis;
            result += ", ";
            result += angle;
            if (whole) result += ", whole";
        }
        return result;
    }

}
