package app.render;

import javax.vecmath.Vector3f;

/**
 * A vector with a scale and an angle, or only a label.
 */
public final class Region {

    /**
     * A region is either label-only or positioned. toString and the copy constructor choose the
     * form by whether label is null.
     */
    public String label;
    public Vector3f position;
    public float scale;
    public float angle;
    public boolean pressed;
    public boolean whole;

    /** Constructs a blank region and sets the label. */
    public Region(final String label) {
        this.label = label;
    }

    /**
     * Constructs a scale-1 Region object at the given slot and angle.
     * @param x position in x-dimension
     * @param y position in y-dimension
     * @param z position in z-dimension
     * @param angle rotation at this location
     */
    public Region(final float x, final float y, final float z,
                  final float angle) {
        position = new Vector3f(x, y, z);
        this.scale = 1f;
        this.angle = angle;
        pressed = false;
        whole = false;
    }

    /**
     * Constructs a Region object at the given slot, initialized with the
     * given angle and scale.
     * @param x position in x-dimension
     * @param y position in y-dimension
     * @param z position in z-dimension
     * @param scale scale at this slot
     * @param angle rotation at this location
     */
    public Region(final float x, final float y, final float z,
                  final float scale, final float angle) {
        position = new Vector3f(x, y, z);
        this.scale = scale;
        this.angle = angle;
        pressed = false;
        whole = false;
    }

    /** Constructs a scale-1 Region object at the given slot and angle, marked as whole. */
    public Region(final float x, final float y, final float z,
                  final float angle, int blank) {
        position = new Vector3f(x, y, z);
        this.scale = 1f;
        this.angle = angle;
        pressed = false;
        whole = true;
    }

    /**
     * Copy constructor.
     * @param region region to copy
     */
    public Region(final Region region) {
        // A labelled copy gets only the label. Position, scale, angle and flags keep their
        // defaults.
        if (region.label != null) label = region.label;
        else {
            // The copy gets its own position object, so the two regions never share one.
            position = new Vector3f(region.position);
            scale = region.scale;
            angle = region.angle;
            pressed = region.pressed;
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
            result += position;
            result += ", ";
            result += angle;
            if (whole) result += ", whole";
        }
        return result;
    }

}
