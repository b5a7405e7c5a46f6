package app.render;

import android.content.Context;
import android.os.Vibrator;

import java.util.Random;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * Process-wide state the renderer, the screens and the activity share.
 */
public final class GameUtils {
    public static int screenWidth;
    public static int screenHeight;
    public static Context context;
    public static Vibrator vibrator;
    public static GameView view;
    public static Random random = new Random();
    /** Keeps RenderLoop requesting frames while a screen animates on its own. */
    public static volatile boolean animating;

    /** Scratch values; any caller may overwrite them. */
    public static Point3f tmpPoint = new Point3f();
    public static Vector3f tmpVec2 = new Vector3f();
    public static Vector3f tmpVec3 = new Vector3f();
    public static Vector3f tmpVec4 = new Vector3f();
    public static Vector3f tmpVec5 = new Vector3f();

    /** Shows its payload as a toast in its target context; run on the UI thread. */
    public static TaskRunnable toastTask = new TaskRunnable();

    public static void requestRender() {
        view.requestRender();
    }

    public static boolean nearlyEqual(float a, float b) {
        return Math.abs(a - b) < 0.01f;
    }

    /** The id of the raw resource with this file name, for example "menu" for res/raw/menu.svg. */
    public static int getRawResourceId(String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
