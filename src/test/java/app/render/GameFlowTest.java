/*
 * Robolectric tests that play whole user paths: turning and undoing, saving and reloading the
 * cube, the menu rows, the scramble, the stage help pages and the back key. Each test calls open
 * first, then feeds synthetic MotionEvents through tap, drag or touch, and tap and drag end in
 * settle, which draws frames until the turn animation is over. moved compares a snapshot with the
 * live cube, counting displaced blocks and asserting each one sits on whole coordinates.
 */
package app.render;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_POINTER_UP;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.felipereigosa.magiccube.R;
import com.raldazo.GameActivity;
import com.raldazo.MagicCubeApplication;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

import javax.vecmath.Point3f;

/**
 * Drives the game as the app does: GameActivity makes the GameView, the test plays the GL thread
 * (surface calls and frames on a 480 x 800 screen) and touches go through GameView.onTouchEvent.
 * On that screen the menu button sits at (434, 46), help at (46, 46), undo at (46, 754), and the
 * cube's hit volume around (240, 400).
 */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
    /**
     * Replaced by each call to open; game is the renderer of the activity's GameView, whose GL
     * callbacks the test calls itself.
     */
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private GameRenderer game;

    @Test
    public void gameScreenTurnsUndoesReachesStagesAndKeepsTheCube() throws Exception {
        open();
        GameScreen s = screen();
        ShadowSoundPool sounds = shadowOf(game.soundPlayer.pool);
        HashMap<String, CubeState.BlockSnapshot> before = s._cube.snapshot();
        // An upward drag from the cube turns one layer; of its nine blocks the one on the turn
        // axis stays put, so 8 move.
        drag(240, 400, 240, 300);
        assertEquals(8, moved(before));
        assertEquals(90, Math.abs(s._history.peek().angle), 0.01);
        assertTrue(sounds.wasResourcePlayed(R.raw.turn));
        // A press on the cube and a release with no move in between turns nothing.
        before = s._cube.snapshot();
        tap(240, 400);
        assertEquals(0, moved(before));
        assertEquals(1, s._history.size());

        before = s._cube.snapshot();
        float[] view = game.camera.rotationMatrix.clone();
        // A sideways drag near the bottom, away from the cube, turns the camera instead: the view
        // changes, no block moves and no turn is added.
        drag(240, 700, 340, 700);
        assertFalse(Arrays.equals(view, game.camera.rotationMatrix));
        assertEquals(0, moved(before));
        assertEquals(1, s._history.size());

        // A second finger held still while the first drags up turns the whole cube: 26 blocks
        // minus the two centres on the axis gives 24.
        touch(ACTION_DOWN, 240, 400);
        // The pointer index is packed above ACTION_POINTER_INDEX_SHIFT, so shifting 1 marks
        // pointer 1 as the one going down or up.
        touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 240, 400, 100, 600);
        touch(ACTION_MOVE, 240, 300, 100, 600);
        touch(ACTION_POINTER_UP | 1 << ACTION_POINTER_INDEX_SHIFT, 240, 300, 100, 600);
        touch(ACTION_UP, 240, 300);
        settle();
        assertEquals(24, moved(before));

        // Undo reverts the whole-cube turn, putting each block back where it was before it and
        // leaving the first layer turn in the history.
        tap(46, 754);
        assertEquals(0, moved(before));
        assertEquals(1, s._history.size());

        // Leaving saves the cube; opening again restores it.
        controller.pause().stop();
        open();
        // before still holds the positions after the first layer turn, so zero means the reloaded
        // cube matches it block for block.
        assertEquals(0, moved(before));

        // Undoing a turn of the solved cube reaches the last stage.
        s = screen();
        // The cube is reset to solved, one face is turned by hand and a matching history entry is
        // pushed, so a single undo solves it.
        s._cube.restore(s._cube.blockSnapshots);
        s._cube.rotateLayer(0, 0, 1, 1, 90);
        s._history.push(new Move(0, 0, 1, 1, 90f));
        s._progress.progress = s._cube.checkProgress();
        assertTrue(s._progress.progress < 6);
        tap(46, 754);
        assertEquals(6, s._progress.progress);
        assertEquals("Reached stage 6!", ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf(GameUtils.vibrator).getMilliseconds());
        assertTrue(shadowOf(game.soundPlayer.pool).wasResourcePlayed(R.raw.win));
        assertTrue(s._history.isEmpty());

        // A broken saved state falls back to the goal state.
        activity.getPreferences(0).edit().putString("cube-state", "red![0.0, 1.0]").commit();
        open();
        // blockSnapshots is the goal state, so zero moved blocks means every block is back in its
        // goal place.
        assertEquals(0, moved(screen()._cube.blockSnapshots));
    }

    @Test
    public void menuRegionsDoWhatTheySay() throws Exception {
        open();
        // The menu button switches to screen 2; each later tap hits the centre of a menu row given
        // by row.
        tap(434, 46);
        assertSame(game.getScreen(2), game.currentScreen);
        // Row 0 turns sound off; the play-sound preference written at the end must then be false.
        tap(240, row(0));
        assertFalse(game.soundEnabled);
        tap(240, row(4));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("privacy"));
        tap(240, row(3));
        // Row 3 goes through the application's billing client, which records the flow it was asked
        // to launch.
        assertNotNull(((MagicCubeApplication) activity.getApplication()).billingClient.getLaunchedFlow());
        tap(240, row(2));
        assertSame(game.getScreen(3), game.currentScreen);
        back();
        tap(434, 46);
        // Row 5 starts a market-scheme intent and leaves the menu for the game screen.
        tap(240, row(5));
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        assertSame(game.getScreen(1), game.currentScreen);
        tap(434, 46);
        // y 780 lies below the centre of the last row (645.6), and a tap there also returns to the
        // game screen.
        tap(240, 780);
        assertSame(game.getScreen(1), game.currentScreen);
        tap(434, 46);
        // Row 6 finishes the activity, by which time the preferences hold the sound flag and a
        // cube-state with its '!' separators.
        tap(240, row(6));
        assertTrue(activity.isFinishing());
        SharedPreferences prefs = activity.getPreferences(0);
        assertFalse(prefs.getBoolean("play-sound", true));
        assertTrue(prefs.getString("cube-state", "").contains("!"));
    }

    @Test
    public void scramblePlaysFifteenTurnsOneByOneThenReturns() throws Exception {
        open();
        GameScreen s = screen();
        // A history entry pushed beforehand shows that the scramble leaves an empty history.
        s._history.push(new Move(0, 1, 0, 1, 90f));
        HashMap<String, CubeState.BlockSnapshot> before = s._cube.snapshot();
        tap(434, 46);
        tap(240, row(1));
        ScrambleScreen scramble = (ScrambleScreen) game.getScreen(4);
        assertSame(scramble, game.currentScreen);
        assertEquals(15, scramble.moves.size());
        int last = 0;
        boolean midTurn = false;
        // At ScrambleScreen's rate of 10 per second, a 40 ms delta adds 0.4, so a turn spans
        // several frames; moveIndex may rise by at most one per frame and some frame must land
        // mid-turn.
        for (int i = 0; i < 300 && game.currentScreen == scramble; i++) {
            Thread.sleep(40);
            game.onDrawFrame(null);
            assertTrue(scramble.moveIndex - last <= 1);
            last = scramble.moveIndex;
            midTurn |= scramble.moveProgress > 0 && scramble.moveProgress < 1;
        }
        assertTrue(midTurn);
        assertEquals(15, scramble.moveIndex);
        assertSame(s, game.currentScreen);
        assertTrue(s._history.isEmpty());
        assertNotEquals(0, moved(before));
    }

    @Test
    public void stageHelpLoadsItsPagesAndSwipes() throws Exception {
        open();
        // Progress 2 makes the help button open the stage 2 pages, three of them.
        screen()._progress.progress = 2;
        tap(46, 46);
        StageHelpScreen help = (StageHelpScreen) game.getScreen(5);
        assertSame(help, game.currentScreen);
        HelpPages stage = help.stages[2];
        // At 480 px wide a 90 x 120 page scales to 480 / 90 x 120 = 640 px high.
        waitForPage();
        // Loaded from edges0.svg (90 x 120) at the screen's width.
        assertEquals(640, HelpPages.sharedPage.image.getHeight());
        // A 200 px drag to the left gives a dragOffset of -200, under -10, so the page moves
        // forward to 1; the drag to the right after it goes back to 0.
        drag(400, 400, 200, 400);
        assertEquals(1, stage.index);
        waitForPage();
        drag(100, 400, 300, 400);
        assertEquals(0, stage.index);
    }

    @Test
    public void backKeyStepsBackAndLeavesFromTheGame() throws Exception {
        open();
        tap(434, 46);
        // Back from the menu returns to the game, and back from stage help returns there too.
        back();
        assertSame(game.getScreen(1), game.currentScreen);
        tap(46, 46);
        back();
        assertSame(game.getScreen(1), game.currentScreen);
        assertFalse(activity.isFinishing());
        // Back on the game screen finishes the activity, and stopping it then writes cube-state.
        back();
        assertTrue(activity.isFinishing());
        controller.pause().stop();
        assertTrue(activity.getPreferences(0).contains("cube-state"));
    }

    private void open() {
        // setup runs create, start and resume; the GL callbacks then get null GL objects, a 480 x
        // 800 surface and one frame so the first screen is drawn.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        game = activity.glView.renderer;
        game.onSurfaceCreated(null, null);
        game.onSurfaceChanged(null, 480, 800);
        game.onDrawFrame(null);
    }

    private GameScreen screen() {
        return (GameScreen) game.getScreen(1);
    }

    /** Centre of menu row i: menu.svg is 100 x 150, drawn 480 wide from the top. */
    private static float row(int i) {
        // The scale is 480 / 100 = 4.8; rows are 20 units apart with the first centre at 14.5, so
        // row(0) is 69.6 px and row(6) is 645.6 px.
        return (14.5f + 20 * i) * 4.8f;
    }

    private void back() {
        activity.onBackPressed();
        // A frame follows so the screen the back key chose gets drawn before the asserts.
        game.onDrawFrame(null);
    }

    private void tap(float x, float y) throws InterruptedException {
        // A down and an up at the same point with no move between them.
        touch(ACTION_DOWN, x, y);
        touch(ACTION_UP, x, y);
        settle();
    }

    private void drag(float x1, float y1, float x2, float y2) throws InterruptedException {
        touch(ACTION_DOWN, x1, y1);
        // Two move events, at the midpoint and at the end, are sent between down and up.
        touch(ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(ACTION_MOVE, x2, y2);
        touch(ACTION_UP, x2, y2);
        settle();
    }

    /** One event with a pointer (ids 0, 1, ...) at each x, y pair. */
    private void touch(int action, float... xy) {
        // Each x, y pair is one pointer, so four numbers give pointers 0 and 1.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xy[2 * i];
            at[i].y = xy[2 * i + 1];
        }
        // Down and event times, meta and button state, device, edge flags, source and flags are
        // all zero, and both precisions are 1.
        activity.glView.onTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** Draws frames 40 ms apart until the game screen's turn animation has ended. */
    private void settle() throws InterruptedException {
        // One frame always runs; up to 50 more follow while _animation.value is above -1, about
        // two seconds at most.
        game.onDrawFrame(null);
        for (int i = 0; i < 50 && screen()._animation.value > -1; i++) {
            Thread.sleep(40);
            game.onDrawFrame(null);
        }
    }

    private void waitForPage() throws InterruptedException {
        // Polls up to 200 times 10 ms apart, about two seconds, running tasks posted to the main
        // looper each time; the assert fails if no page arrived.
        for (int i = 0; i < 200 && HelpPages.sharedPage.image == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(HelpPages.sharedPage.image);
        game.onDrawFrame(null);
    }

    /** Blocks away from where they were; every block must sit on the grid (whole quarter turns). */
    private int moved(HashMap<String, CubeState.BlockSnapshot> before) {
        int n = 0;
        for (Map.Entry<String, CubeState.BlockSnapshot> e : screen()._cube.snapshot().entrySet()) {
            Point3f p = e.getValue().position;
            // The summed distance from the nearest whole numbers must stay under 0.01, so a turn
            // stopped partway fails here.
            assertEquals(0, Math.abs(p.x - Math.round(p.x)) + Math.abs(p.y - Math.round(p.y))
                    + Math.abs(p.z - Math.round(p.z)), 0.01);
            // A block counts as moved when it lies more than 0.01 from its snapshot position.
            if (p.distance(before.get(e.getKey()).position) > 0.01f)
                n++;
        }
        return n;
    }
}
