/*
 * Describes a rectangle centered on (x, y) with an optional tag, used to test whether a point
 * falls inside it.
 */
package app.render;

public final class HitBox {

    public String tag;

    public float x;

    public float y;

    public float width;

    public float height;

    public HitBox() {
        this(0, 0, 0, 0);
    }

    public HitBox(float x, float y, float width, float height) {
        this("", x, y, width, height);
    }

    public HitBox(String tag, float x, float y, float width, float height) {
        this.tag = tag;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final boolean contains(float x, float y) {
        // The bounds are strict, so edges don't count. x = 100 with width 40 accepts only 80 < x <
        // 120, and a zero width accepts nothing.
        return this.x - width / 2 < x && x < this.x + width / 2 &&
            this.y - height / 2 < y && y < this.y + height / 2;
    }

}
