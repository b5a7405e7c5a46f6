/*
 * Tests screen 3's solution plan on a cube scrambled from a fixed seed. startGame seeds the static
 * GameUtils.random before sizing the surface. One test then plays the plan through ticks, and the
 * other applies each move directly, checking the stage reached at each moveBounds entry.
 */
package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raldazo.GameActivity;

import javax.vecmath.Point2f;
import javax.vecmath.Point3f;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** Job 4: screen 3 plans the current cube's solution stage by stage and plays it. */
@RunWith(RobolectricTestRunner.class)
public class SolverTest {

    static GameRenderer startGame(long seed) {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).create().get();
        GameRenderer game = activity.glView.renderer;
        // With no saved state the game screen scrambles its cube with GameUtils.random.
        GameUtils.random = new Random(seed);
        // Sized after seeding, so a given seed gives a repeatable scramble.
        game.onSurfaceChanged(null, 1080, 1920);
        return game;
    }

    @After
    public void stopRenderLoop() {
        // The flag is static, so each test clears it for the next.
        GameUtils.animating = false;
    }

    @Test
    public void playSolvesTheScrambledCube() {
        GameRenderer game = startGame(7);
        CubeState cube = ((GameScreen) game.getScreen(1))._cube;
        // Progress 6 is the solved cube, so anything below 6 shows the scramble left it unsolved.
        assertTrue(cube.checkProgress() < 6);

        game.switchScreen(3);
        SolutionPlayerScreen player = (SolutionPlayerScreen) game.currentScreen;
        assertTrue(player.moves.size() > 0);
        // Leaving in the middle of a move, then coming back through the menu, replans from a cube
        // whose blocks all sit on the grid.
        Point2f next = new Point2f();
        next.x = player.nextButton.bounds.x;
        next.y = player.nextButton.bounds.y;
        player.onTouchDown(next);
        player.tick(0);
        player.tick(100);
        player.tick(100);
        game.handleBackPress();
        for (CubeState.BlockSnapshot block : cube.snapshot().values()) {
            Point3f p = block.position;
            // Summed distance of each coordinate from its nearest whole number; a block caught at
            // (1, 0.5, 2) sums to 0.5 and fails.
            assertEquals(0, Math.abs(p.x - Math.round(p.x)) + Math.abs(p.y - Math.round(p.y))
                    + Math.abs(p.z - Math.round(p.z)), 0.01);
        }
        game.switchScreen(2);
        game.switchScreen(3);
        // player is still the object read before leaving, so screen 3 must keep one instance that
        // replanning refills.
        Point2f press = new Point2f();
        press.x = player.playButton.bounds.x;
        press.y = player.playButton.bounds.y;
        player.onTouchDown(press);
        // Runs until play stops and the queued animations drain.
        while (player.playing || !player.animQueue.isEmpty()) {
            player.tick(100);
        }

        assertEquals(player.moves.size(), player.moveIndex);
        assertEquals(6, cube.checkProgress());
        assertEquals(6, player.progressBar.progress);
    }

    /** Each segment of the plan ends with the cube at that segment's stage, for many scrambles. */
    @Test
    public void everySegmentReachesItsStage() {
        GameRenderer game = startGame(1);
        CubeState cube = ((GameScreen) game.getScreen(1))._cube;
        for (int seed = 0; seed < 40; seed++) {
            GameUtils.random = new Random(seed);
            // Each seed scrambles the restored snapshot rather than the last seed's cube.
            cube.restore(cube.blockSnapshots);
            cube.scramble();
            game.switchScreen(1);
            game.switchScreen(3);
            SolutionPlayerScreen player = (SolutionPlayerScreen) game.currentScreen;
            int segment = 0;
            for (int i = 0; i <= player.moves.size(); i++) {
                // moveBounds[s] is the move count by which stage s must hold; bounds 0, 0, 5 check
                // stages 0 and 1 before any move and stage 2 after five.
                for (; segment < 7 && player.moveBounds[segment] == i; segment++) {
                    assertTrue("seed " + seed + " stage " + segment, cube.checkProgress() >= segment);
                }
                if (i < player.moves.size()) {
                    player.applyMove(player.moves.get(i), 1f);
                }
            }
            // Bounds out of order or past moves.size() leave segment short of 7.
            assertEquals(7, segment);
            assertEquals(6, cube.checkProgress());
        }
    }
}
