package app.render;

import android.content.Context;
import android.os.Vibrator;

import java.util.Random;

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
    public static volatile boolean flag;

    /** Scratch values; any caller may overwrite them. */
    public static math3d.Point3 tmpVec1 = new math3d.Point3();
    public static math3d.Vector3 tmpVec2 = new math3d.Vector3();
    public static math3d.Vector3 tmpVec3 = new math3d.Vector3();
    public static math3d.Vector3 tmpVec4 = new math3d.Vector3();
    public static math3d.Vector3 tmpVec5 = new math3d.Vector3();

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
