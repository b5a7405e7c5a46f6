package app.render;

public final class RenderLoop implements Runnable {

    @Override
    public void run() {
        // Spins without pausing, requesting renders until GameUtils.animating turns false.
        while (GameUtils.animating) {
            GameUtils.requestRender();
        }
    }

}
