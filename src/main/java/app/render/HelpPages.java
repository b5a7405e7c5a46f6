/*
 * Holds a list of help image paths and a current index; startLoad clears the shared Button's image
 * and starts a BitmapLoader for paths[index] at the screen's width.
 */
package app.render;

import javax.vecmath.Point2f;

public final class HelpPages {
    /**
     * All loaders share this one Button, and each load clears its image.
     */
    public static Button sharedPage = new Button();

    public float dragOffset;
    public String[] paths;
    public int index;

    public Point2f dragStart;

    public HelpPages(String... paths) {
        this.paths = paths;
    }

    public final void startLoad() {
        int width_ = GameUtils.screenWidth;
        Button loader = sharedPage;
        // index is not range-checked here, so callers must keep it within paths.
        String path_ = paths[index];
        loader.image = null;
        Button.ImageSpec spec = new Button.ImageSpec();
        spec.path = path_;
        spec.width = width_;
        spec.height = -1.0f;
        new Button.BitmapLoader().execute(spec);
    }
}
