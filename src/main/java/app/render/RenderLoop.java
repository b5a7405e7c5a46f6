package app.render;

public final class RenderLoop implements Runnable {

    @Override
    public void run() {
        // Spins without pausing, requesting renders until the flag turns false.
        while (GameUtils.flag) {
            GameUtils.requestRender();
        }
    }

}
