package app.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.text.TextUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Point3f;

/**
 * The game every scene gets: its screens, the shared canvas quad, the camera and the sounds.
 */
public final class GameRenderer extends BaseRenderer {
    public CanvasRenderer canvas;
    public Camera camera;
    public ArrayList<Scene> screens;
    public Scene currentScreen;
    public Scene previousScreen;
    public boolean soundEnabled;
    public SoundManager soundPlayer;
    /** True while pointer 0 is down; GameView forwards moves only then. */
    public boolean pointerDown;

    /**
     * Screens count from 1: 1 game, 2 menu, 3 solution player, 4 scramble, 5 stage help.
     */
    public Scene getScreen(int i) {
        return screens.get(i - 1);
    }

    /** Stops the current screen and starts screen i; the old one becomes previousScreen. */
    public void switchScreen(int i) {
        previousScreen = currentScreen;
        if (currentScreen != null)
            currentScreen.stop();
        currentScreen = getScreen(i);
        currentScreen.start();
        GameUtils.requestRender();
    }

    public void playSound(String name) {
        if (soundEnabled)
            soundPlayer.pool.play(soundPlayer.soundIds.get(name), 1, 1, 1, 0, 1);
    }

    /**
     * Stores the game's cube as "key![x, y, z]![ax, ay, az, angle]" blocks joined by "/", the
     * form GameScreen reads back, and the sound setting.
     */
    public void saveState() {
        ArrayList<String> blocks = new ArrayList<>();
        for (Map.Entry<String, CubeState.BlockSnapshot> entry : ((GameScreen) getScreen(1))._cube.snapshot().entrySet()) {
            Point3f p = entry.getValue().position;
            AxisAngle4f r = entry.getValue().orientation;
            blocks.add(entry.getKey() + "!" + Arrays.toString(new float[] {p.x, p.y, p.z})
                    + "!" + Arrays.toString(new float[] {r.x, r.y, r.z, r.angle}));
        }
        ((Activity) GameUtils.context).getPreferences(Context.MODE_PRIVATE).edit()
                .putString("cube-state", TextUtils.join("/", blocks))
                .putBoolean("play-sound", soundEnabled)
                .apply();
    }

    /** One frame: the screen draws the cube and its canvas, then the canvas goes on top. */
    @Override
    public void update() {
        GLES20.glClearColor(0.15f, 0.15f, 0.15f, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        currentScreen.setup();
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        camera.draw(canvas);
    }

    /**
     * Sets viewport and projection, and makes the canvas bitmap, texture and shader anew (a new
     * surface may come with a new GL context), so every screen's onExit drops its GL data too.
     */
    @Override
    public void resize(int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        camera.viewportX = 0;
        camera.viewportY = 0;
        camera.viewportWidth = width;
        camera.viewportHeight = height;
        // 8 units across at the camera's distance of 10, whatever the screen's shape.
        float ratio = (float) height / width;
        Matrix.frustumM(camera.projectionMatrix, 0, -1, 1, -ratio, ratio, 2.5f, 20);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        ShaderCache.programs.clear();
        canvas.shader = new ShaderProgram("canvas");
        ShaderCache.programs.put("canvas", canvas.shader);
        canvas.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas.textureIds = IntBuffer.allocate(1);
        GLES20.glGenTextures(1, canvas.textureIds);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, canvas.textureIds.get(0));
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, canvas.bitmap, 0);
        canvas.vertexBuffers = IntBuffer.allocate(2);
        GLES20.glGenBuffers(2, canvas.vertexBuffers);
        upload(canvas.vertexBuffers.get(0), canvas.positions);
        upload(canvas.vertexBuffers.get(1), canvas.texCoords);
        canvas.dirty = true;

        for (Scene screen : screens)
            screen.onExit();
    }

    static void upload(int buffer, float[] data) {
        FloatBuffer floats = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        floats.put(data).position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffer);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.length * 4, floats, GLES20.GL_STATIC_DRAW);
    }

    /**
     * Handles one back press: the help pages go back to the screen that opened them, the menu
     * and the solution player to the game, and the game closes the activity (onStop saves).
     */
    @Override
    public void handleBackPress() {
        if (currentScreen == getScreen(5))
            switchScreen(screens.indexOf(previousScreen) + 1);
        else if (currentScreen == getScreen(2) || currentScreen == getScreen(3))
            switchScreen(1);
        else if (currentScreen == getScreen(1))
            ((Activity) GameUtils.context).finish();
    }
}
