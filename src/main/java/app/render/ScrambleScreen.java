/*
 * Scrambles the cube shared with screen 1 by playing 15 random moves as an animation, then
 * switches to screen 1 with an empty history and zero progress. start builds the moves, takes a
 * snapshot and launches a render-loop thread under GameUtils.animating. Each tick restores the
 * snapshot and applies the current fraction of the move, so angles are absolute rather than added
 * up frame by frame.
 */
package app.render;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;
import java.util.Stack;

import javax.vecmath.Tuple3f;

public final class ScrambleScreen extends Scene {

    public CubeState cube;

    public ArrayList<Move> moves;

    public int moveIndex;

    public float moveProgress;

    public HashMap<String, CubeState.BlockSnapshot> pieceStates;

    public ScrambleScreen(GameRenderer game) {
        super(game);
        // Screen 1 must exist before this screen is constructed.
        cube = ((GameScreen) game.getScreen(1))._cube;
    }

    @Override
    public final void setup() {
        renderer.bitmap.eraseColor(Color.TRANSPARENT);
        renderer.dirty = true;

        cube.render(game.camera);
    }

    @Override
    public final void start() {
        Random r = GameUtils.random;

        moves = new ArrayList<Move>();
        // Starting at -1 lets the first move use axis 0.
        int axis = -1;
        // Build 15 random scramble moves
        for (int i = 0; i < 15; i++) {
            int oldAxis = axis;
            int[] scale = new int[] { 0, 0, 0 };
            // Axis 0 is taken unless the previous move used it
            axis = 0;
            // Rerolls only on a repeat, so two moves in a row never share an axis.
            while (axis == oldAxis) {
                axis = r.nextInt(3);
            }
            // One-hot axis with a random sign, such as (0, -1, 0).
            scale[axis] = r.nextInt(2) == 0 ? -1 : 1;
            float angle = (r.nextInt(2) == 0 ? -1 : 1) * 90;

            // About one move in ten goes through the five-argument constructor with a trailing 0.
            if (r.nextInt(10) == 0) {
                moves.add(new Move(scale[0], scale[1], scale[2], angle, 0));
            } else {
                moves.add(new Move(scale[0], scale[1], scale[2], angle));
            }
        }

        moveIndex = 0;
        moveProgress = 0;
        // The base pose each partial turn is applied from.
        pieceStates = cube.snapshot();

        GameUtils.animating = true;
        new Thread(new RenderLoop()).start();
    }

    @Override
    public final void stop() {
        GameUtils.animating = false;
        GameUtils.requestRender();
    }

    @Override
    public final void tick(int delta) {
        if (moveIndex < moves.size()) {
            if (moveProgress < 1) {
                // Restoring first stops partial turns from piling up across frames.
                cube.restore(pieceStates);

                animateMove(moves.get(moveIndex), moveProgress);
                // Advances 10 units per second, so one move takes about 100 ms; a 16 ms tick adds
                // 0.16.
                moveProgress += delta / 1000f * 10;
            } else {
                cube.restore(pieceStates);

                Move move = moves.get(moveIndex);

                // The last frame applies the full angle, and the snapshot taken below then makes
                // it the base for the next move.
                animateMove(move, 1);

                if (!move.whole) {
                    game.playSound("turn");
                }

                moveIndex++;
                moveProgress = 0;
                pieceStates = cube.snapshot();
            }
        } else {
            // Every move has been played, so control returns to screen 1 with its history and
            // progress reset.
            game.switchScreen(1);
            GameScreen screen = (GameScreen) game.getScreen(1);
            screen._history = new Stack<>();
            screen._progress.progress = 0;
            GameUtils.requestRender();
        }
    }

    public final void animateMove(Move move, float progress) {
        // reversed turns the other way.
        float angle = progress * move.angle * (move.reversed ? -1 : 1);
        Tuple3f orient = move.axis;

        if (move.whole) {
            cube.rotateAll(orient.x, orient.y, orient.z, angle);
        } else {
            cube.rotateLayer(orient.x, orient.y, orient.z, move.layer, angle);
        }
    }

}
