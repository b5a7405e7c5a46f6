package app.render;

import javax.vecmath.Vector3f;

/**
 * A turn: an axis with a layer and an angle, or only a label.
 */
public final class Move {

    /**
     * A move is either label-only or a turn. toString and the copy constructor choose the
     * form by whether label is null.
     */
    public String label;
    public Vector3f axis;
    public float layer;
    public float angle;
    public boolean reversed;
    public boolean whole;

    /** Constructs a blank move and sets the label. */
    public Move(final String label) {
        this.label = label;
    }

    /**
     * Constructs a layer-1 Move object about the given axis and angle.
     * @param x axis in x-dimension
     * @param y axis in y-dimension
     * @param z axis in z-dimension
     * @param angle rotation in degrees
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
     * Constructs a Move object about the given axis, initialized with the
     * given angle and layer.
     * @param x axis in x-dimension
     * @param y axis in y-dimension
     * @param z axis in z-dimension
     * @param layer layer along the axis
     * @param angle rotation in degrees
     */
    public Move(final float x, final float y, final float z,
                  final float layer, final float angle) {
        axis = new Vector3f(x, y, z);
        this.layer = layer;
        this.angle = angle;
        reversed = false;
        whole = false;
    }

    /** Constructs a layer-1 Move object about the given axis and angle, marked as whole. */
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
     * @param move move to copy
     */
    public Move(final Move move) {
        // A labelled copy gets only the label. Axis, layer, angle and flags keep their
        // defaults.
        if (move.label != null) label = move.label;
        else {
            // The copy gets its own axis object, so the two moves never share one.
            axis = new Vector3f(move.axis);
            layer = move.layer;
            angle = move.angle;
            reversed = move.reversed;
            whole = move.whole;
        }
    }

    @Override
    public final String toString() {
        String result = "";
        if (label != null) {
            result = label;
        } else {
            // Layer and reversed are not part of the text.
            result += axis;
            result += ", ";
            result += angle;
            if (whole) result += ", whole";
        }
        return result;
    }

}
