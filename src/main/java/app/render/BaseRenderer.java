package app.render;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.raldazo.GameActivity;
import com.felipereigosa.magiccube.R;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import javax.vecmath.Point2f;

/**
 * Setup and frame code cast this to GameRenderer, so it only works when the instance is a
 * GameRenderer.
 */
public class BaseRenderer implements GLSurfaceView.Renderer {
    /**
     * Stays false until the first onSurfaceChanged finishes setup; until then frames and touches
     * are ignored.
     */
    public boolean ready = false;
    /**
     * Number of back presses to handle at the end of the next frame. Every surface change resets
     * it to zero.
     */
    public int backPresses;
    public long lastFrameTime;
    public ArrayList<Point2f> touches;

    /**
     * The base versions throw NullPointerException, so a subclass must override all three hooks.
     */
    public void update() { throw null; }
    public void resize(int width, int height) { throw null; }
    public void handleBackPress() { throw null; }
    
    @Override
    public final void onSurfaceCreated(GL10 gl, EGLConfig config) {}

    @Override
    public final synchronized void onDrawFrame(GL10 gl) {
        if (ready) {
            try {
                long now = System.currentTimeMillis();
                // Milliseconds since the previous frame, for example 16 for a 60 fps frame.
                int tick = (int)(now - lastFrameTime);
                // a long pause counts as a single millisecond
                if (tick > 100){tick = 1;}
                ((GameRenderer)this).currentScreen.tick(tick);
                // Updated only after a successful tick, so the next tick after a failure measures
                // from the older time.
                lastFrameTime = now;                
            } catch (Exception e) {
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                Log.e("BaseRenderer", writer.toString());
            }
            
            // Each stage has its own try, so a failure in tick does not skip update or the queued
            // back presses.
            try {
                update();
            } catch (Exception e) { Log.e("BaseRenderer", "update failed", e); }

            try {
                // Each press is counted before it is handled, so one that throws is not handled
                // again; the rest are handled next frame.
                while (backPresses != 0) {
                    --backPresses;
                    handleBackPress();
                };
            } catch (Exception e) { 
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                Log.e("BaseRenderer", writer.toString());
            }
        };
    }

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
        // Back presses made before a surface change are dropped.
        backPresses = 0;
        
        // Later surface changes only update the size; the setup below runs once.
        if (ready){
            GameUtils.screenWidth = width; 
            GameUtils.screenHeight = height;   
            resize(width, height);                

        } else {
            GameUtils.screenWidth = width; 
            GameUtils.screenHeight = height;
            
            GameRenderer game = (GameRenderer)this;
            game.canvas = new CanvasRenderer();

            game.soundPlayer = new SoundManager();
            game.soundPlayer.loadSound("button", R.raw.button);
            game.soundPlayer.loadSound("turn", R.raw.turn);
            game.soundPlayer.loadSound("win", R.raw.win);

            game.screens = new ArrayList<>();
            game.screens.add(new GameScreen(game));
            game.screens.add(new MenuScreen(game));
            game.screens.add(new SolutionPlayerScreen(game));
            game.screens.add(new ScrambleScreen(game));
            game.screens.add(new StageHelpScreen(game));
            // Screens count from 1, so 1 is GameScreen. The order of the adds above fixes every screen index.
            game.switchScreen(1);

            // Defaults to sound on when the preference was never stored. GameUtils.context must be
            // a GameActivity.
            game.soundEnabled = ((GameActivity)GameUtils.context).
                getPreferences(Context.MODE_PRIVATE).getBoolean("play-sound", true);
            
            game.camera = new Camera();
            
            resize(width, height);
            // Start the frame clock here so the first tick measures from the end of setup.
            lastFrameTime = System.currentTimeMillis();

            // Ten slots indexed by pointer id. GameView uses get(id), so an id of 10 or more
            // throws there.
            touches = new ArrayList<Point2f>();
            for (int n = 0; n < 10; ++n){
                touches.add(new Point2f());
            }
            
            // Set last, so drawing and touch handling start only after everything above is
            // assigned.
            ready = true;
        }
    }
}
