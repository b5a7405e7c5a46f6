/*
 * Base for screens with lifecycle, touch and tick callbacks that do nothing by default; subclasses
 * must supply setup. The renderer is read from game.canvas at construction, so the canvas must
 * already exist.
 */
package app.render;

import javax.vecmath.Point2f;

public abstract class Scene {

    public GameRenderer game;

    public CanvasRenderer renderer;

    public Scene(GameRenderer game) {
        this.game = game;
        renderer = game.canvas;
    }

    public abstract void setup();

    public void start() {
    }

    public void stop() {
    }

    public void onExit() {
    }

    public void onTouchMove(Point2f event) {
    }

    public void onTouchDown(Point2f event) {
    }

    public void onTouchUp() {
    }

    public void tick(int delta) {
    }

}
