package app.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.opengl.Matrix;

import javax.vecmath.Point3f;
import javax.vecmath.Point2f;
import javax.vecmath.Vector3f;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The rules the game and the solver rest on: layers, stages, hit tests and the saved state. */
@RunWith(RobolectricTestRunner.class)
public class CubeRulesTest {

    @After
    public void stopRenderLoop() {
        GameUtils.animating = false;
    }

    /** Where a point of the cube shows on the screen. */
    static Point2f onScreen(Camera camera, float x, float y, float z) {
        float[] viewModel = new float[16], all = new float[16], p = new float[4];
        Matrix.multiplyMM(viewModel, 0, camera.viewMatrix, 0, camera.rotationMatrix, 0);
        Matrix.multiplyMM(all, 0, camera.projectionMatrix, 0, viewModel, 0);
        Matrix.multiplyMV(p, 0, all, 0, new float[] {x, y, z, 1}, 0);
        Point2f touch = new Point2f();
        touch.x = (p[0] / p[3] + 1) / 2 * GameUtils.screenWidth;
        touch.y = GameUtils.screenHeight - (p[1] / p[3] + 1) / 2 * GameUtils.screenHeight;
        return touch;
    }

    static boolean at(Block block, float x, float y, float z) {
        return MathUtils.vectorsEqual(block.node.center, new Point3f(x, y, z));
    }

    /** A drag along the top row of the front face turns the top layer the drag's way. */
    @Test
    public void dragTurnsTheLayerUnderTheTouch() {
        GameRenderer game = SolverTest.startGame(3);
        GameScreen screen = (GameScreen) game.currentScreen;
        CubeState cube = screen._cube;
        cube.restore(cube.blockSnapshots);

        screen.onTouchDown(onScreen(game.camera, -0.9f, 1, 1.5f));
        screen.onTouchMove(onScreen(game.camera, 0.9f, 1, 1.5f));
        screen.onTouchUp();
        screen.tick(1000);

        Move turn = screen._history.peek();
        assertTrue(MathUtils.vectorsEqual(turn.axis, new Vector3f(0, 1, 0)));
        assertEquals(1f, turn.layer, 0);
        assertEquals(90f, turn.angle, 0);
        // Right-handed about +y: the front of the top layer goes to +x, its right side to the back.
        assertTrue(at(cube.blocks.get("blue-red-yellow"), 1, 1, -1));
        assertTrue(at(cube.blocks.get("red-yellow"), 1, 1, 0));
        assertTrue(at(cube.blocks.get("blue-orange-yellow"), 1, -1, 1));
        assertEquals(9, cube.collectBlocks(0, 1, 0, 1).size());
        assertEquals(8, cube.collectBlocks(0, 1, 0, 0).size());
    }

    @Test
    public void stagesFollowTheSolvedPieces() {
        CubeState cube = new CubeState();
        assertEquals(6, cube.checkProgress());
        // The yellow layer keeps its face but not its corners.
        cube.rotateLayer(0, 0, 1, 1, 90);
        assertEquals(4, cube.checkProgress());
        // A middle slice breaks the white cross.
        cube.rotateLayer(0, 1, 0, 0, 90);
        assertEquals(0, cube.checkProgress());
        // Turning the whole cube changes no stage.
        cube.restore(cube.blockSnapshots);
        cube.rotateAll(1, 0, 0, 90);
        assertEquals(6, cube.checkProgress());
    }

    /** outerCore, the unit box scaled by 3, is what a touch is tested against. */
    @Test
    public void rayHitsTheNearestSideOfTheBox() {
        CubeState cube = new CubeState();
        Ray ray = new Ray();
        ray.origin.set(0.5f, 0.2f, 10);
        ray.forward.set(0, 0, -1);
        assertEquals(8.5f, nearestHit(cube.outerCore, ray), 1e-4f);
        ray.forward.set(0, 0, 1);
        assertEquals(Mesh.MISS, nearestHit(cube.outerCore, ray), 0);
        ray.origin.set(2, 0, 10);
        ray.forward.set(0, 0, -1);
        assertEquals(Mesh.MISS, nearestHit(cube.outerCore, ray), 0);
    }

    static float nearestHit(Mesh mesh, Ray ray) {
        mesh.prepare();
        float best = Mesh.MISS;
        for (int i = 0; i < mesh.vertices.length / 9; i++) {
            best = Math.min(best, mesh.intersect(ray, i));
        }
        return best;
    }

    /** The saved "cube-state" string brings a turned cube back; a broken one gives the solved cube. */
    @Test
    public void savedStateIsReadBackAndABrokenOneFallsBack() {
        GameRenderer game = SolverTest.startGame(5);
        CubeState cube = ((GameScreen) game.getScreen(1))._cube;
        game.saveState();
        CubeState read = new GameScreen(game)._cube;
        for (Map.Entry<String, Block> entry : cube.blocks.entrySet()) {
            Block block = read.blocks.get(entry.getKey());
            assertTrue(MathUtils.vectorsEqual(entry.getValue().node.center, block.node.center));
            assertTrue(MathUtils.vectorsEqual(entry.getValue().faceAxis(block.colors[0]), block.faceAxis(block.colors[0])));
        }

        // One block moved onto another's place leaves (1, 1, 1) empty.
        ((Activity) GameUtils.context).getPreferences(0).edit()
                .putString("cube-state", "blue-red-yellow![1.0, 1.0, -1.0]![0.0, 1.0, 0.0, 1.5707964]").commit();
        read = new GameScreen(game)._cube;
        assertEquals(6, read.checkProgress());
        assertTrue(at(read.blocks.get("blue-red-yellow"), 1, 1, 1));
    }
}
