/*
 * Holds an animation's current value and speed; reset sets value back to -1, and update does
 * nothing here.
 */
package app.render;

public class Animation {

    public float value = -1;

    public float speed = 1f;

    public Animation() {
    }

    public void reset() {
        value = -1;
    }

    public void update(float progress) {
    }

}
