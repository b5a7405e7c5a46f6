/*
 * Plays back a computed solution on the cube it shares with screen 1. start plans the whole solve
 * on the solver's model stage by stage, keeps only the turns, and records where stages begin for
 * the progress bar. Touch handlers and tick move moveIndex along that list and push moves onto the
 * head of animQueue, while tick animates the tail entry frame by frame from a snapshot of the
 * cube. setup draws the cube, help button, progress bar and playback buttons each frame, and stop
 * finishes any half-done move.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Color;

import javax.vecmath.Point2f;
import javax.vecmath.Vector3f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.LinkedBlockingDeque;

public final class SolutionPlayerScreen extends Scene
{
    /**
     * The cube is the one held by screen 1, so turns played here change that screen's cube too.
     * Playback buttons are sized from 6% of the screen height and the help button from 16% of its
     * width; onExit places the playback buttons, while the help button is placed here, 0.6 of its
     * own size in from the corner.
     */
    public SolutionPlayerScreen(GameRenderer game)
    {
        super(game);
        this.cube = ((GameScreen)game.getScreen(1))._cube;
        this.prevButton = new Button("prev_button", -1.0F, GameUtils.screenHeight * 0.06F);
        this.playButton = new Button("play_button", -1.0F, GameUtils.screenHeight * 0.06F);
        this.pauseButton = new Button("pause_button", -1.0F, GameUtils.screenHeight * 0.06F);
        this.nextButton = new Button("next_button", -1.0F, GameUtils.screenHeight * 0.06F);
        this.highlight = SvgBitmaps.loadBitmapByHeight("button_highlight", GameUtils.screenHeight * 0.06F);
        // start snapshots this solver's model before planning and restores it afterward.
        this.solver = new PieceShapeBuilder(this.cube);
        this.dragStart = new Point2f();
        this.helpButton = new Button("help_button", -1.0F, GameUtils.screenWidth * 0.16F);
        float helpWidth = this.helpButton.getWidth();
        float helpHeight = this.helpButton.getHeight();
        this.helpButton.setPosition(helpWidth * 0.6F, helpHeight * 0.6F);
        HitBox helpBounds = this.helpButton.bounds;
        // The bar starts at the help button's horizontal centre and its bounds' y, and its
        // 240-pixel track runs toward +x from there.
        this.progressBar = new ProgressBar((int)(helpBounds.x + helpWidth / 2.0F), (int)helpBounds.y);
        // Seven segment starts, indices 0 to 6, filled by start; findMoveSegment maps moveIndex
        // onto them for the six-step progress bar.
        this.moveBounds = new int[7];
    }

    @Override
    public final void setup()
    {
        // The frame is rebuilt from scratch: the bitmap is cleared to transparent and flagged
        // dirty before the cube and overlays are drawn.
        this.renderer.bitmap.eraseColor(Color.TRANSPARENT);
        this.renderer.dirty = true;
        this.cube.render(this.game.camera);
        this.helpButton.draw(this.renderer);
        this.progressBar.draw(this.renderer);

        // A highlight shows for the first 100 ms after a press; start sets the press times to
        // 10000, so none shows until a button is touched. Each highlight is drawn before its
        // button, so the button sits on top.
        if (this.playPressTime < 100L)
        {
            this.renderer.drawBitmap(this.highlight, this.playButton.bounds.x, this.playButton.bounds.y);
        }

        // Play and pause share one spot; playing is true while playback runs, so the pause button
        // shows then.
        HitBox bounds;

        (this.playing ? this.pauseButton : this.playButton).draw(this.renderer);

        if (this.prevPressTime < 100L)
        {
            bounds = this.prevButton.bounds;
            this.renderer.drawBitmap(this.highlight, bounds.x, bounds.y);
        }

        this.prevButton.draw(this.renderer);

        if (this.nextPressTime < 100L)
        {
            bounds = this.nextButton.bounds;
            this.renderer.drawBitmap(this.highlight, bounds.x, bounds.y);
        }

        this.nextButton.draw(this.renderer);
    }

    @Override
    public final void onTouchMove(Point2f event)
    {
        // Rotates by the offset from the last event, then moves dragStart to this point, so each
        // event adds only its own increment; e.g. going from (100, 200) to (110, 195) rotates by
        // (10, -5).
        if (this.dragging)
        {
            float startX = this.dragStart.x;
            float startY = this.dragStart.y;
            float x = event.x;
            float y = event.y;
            this.game.camera.rotateBy(x - startX, y - startY);
            this.dragStart.x = event.x;
            this.dragStart.y = event.y;
        }
    }

    @Override
    public final void onTouchDown(Point2f event)
    {
        // Buttons are tested in a fixed order and only the first hit acts; a touch on none of them
        // starts a camera drag.
        if (this.playButton.contains(event.x, event.y))
        {
            this.playPressTime = 0L;
            // Setting playing to true starts automatic playback in tick; prev and next are ignored
            // while it is true.
            this.playing = this.playing ^ true;
        }
        else if (this.prevButton.contains(event.x, event.y))
        {
            if (this.playing)
            {
                return;
            }

            this.prevPressTime = 0L;

            // moveIndex counts moves queued forward from the start, so 0 means there is nothing to
            // undo. It changes at once, before the animation runs, so repeated taps queue several
            // moves that tick then plays in turn.
            if (this.moveIndex <= 0)
            {
                return;
            }

            // Built from the previous move with reversed set, so applyMove negates the angle and
            // the move plays backwards.
            Move move = new Move(this.moves.get(this.moveIndex - 1));
            move.reversed = true;
            this.animQueue.addFirst(move);
            --this.moveIndex;
        }
        else if (this.nextButton.contains(event.x, event.y))
        {
            if (this.playing)
            {
                return;
            }

            this.nextPressTime = 0L;

            // At moves.size() every move has already been queued, so the tap only shows its
            // highlight.
            if (this.moveIndex >= this.moves.size())
            {
                return;
            }

            Move move = new Move(this.moves.get(this.moveIndex));
            move.reversed = false;
            // New entries go on the head of the deque and tick takes them from the tail, so moves
            // play in the order they were tapped.
            this.animQueue.addFirst(move);
            ++this.moveIndex;
        }
        else if (this.helpButton.contains(event.x, event.y))
        {
            // Opens the stage screen on the current segment; start skips replanning when coming
            // back from screen 5, so the playback position survives.
            this.game.switchScreen(5);
            StageHelpScreen helpScreen = (StageHelpScreen)this.game.currentScreen;
            helpScreen.index = this.findMoveSegment();
            helpScreen.stages[helpScreen.index].startLoad();
            this.game.playSound("button");
        }
        else
        {
            this.dragStart.x = event.x;
            this.dragStart.y = event.y;
            this.dragging = true;
        }
    }

    @Override
    public final void stop()
    {
        // Clears GameUtils.animating, which start sets before starting the render thread.
        GameUtils.animating = false;
        GameUtils.requestRender();

        // A move still animating ends at once, so the shared cube is left on whole turns and no
        // stale move outlives a replan in start.
        if (this.currentMove != null)
        {
            // Restoring the snapshot and applying the full turn leaves the cube where tick would
            // have left it at the end of the move, and the progress bar is brought up to date with
            // moveIndex.
            this.cube.restore(this.stateCache);
            this.applyMove(this.currentMove, 1.0F);
            this.currentMove = null;
            this.animQueue.removeLast();
            this.progressBar.progress = this.findMoveSegment();
        }
    }

    @Override
    public final void onTouchUp()
    {
        this.dragging = false;
    }

    @Override
    public final void start()
    {
        if (this.game.previousScreen != this.game.getScreen(5))
        {
            // Plans the full solve: steps begins with the "start" label, and each pass reads the
            // latest label in steps as the current stage, appends that stage's turns and possibly
            // a following label, then applies the new turns to the model. Planning ends when the
            // latest label is "end"; saved lets the model be put back afterward.
            PieceShapeBuilder solver = this.solver;
            ArrayList<Move> steps = new ArrayList<>();
            HashMap<String, CubeState.BlockSnapshot> saved = solver.model.snapshot();
            steps.add(new Move("start"));

            while (true)
            {
                // Scans back from the end for the last entry with a label; turns carry a null
                // label and are skipped.
                int index = steps.size() - 1;
                String label;

                while (true)
                {
                    if (index < 0)
                    {
                        label = null;
                        break;
                    }

                    label = steps.get(index).label;

                    if (label != null)
                    {
                        break;
                    }

                    --index;
                }

                if (label.equals("end"))
                {
                    break;
                }

                // firstNew marks where this pass's entries begin, so only those are applied to the
                // model below.
                boolean centerMatches = false;
                int firstNew = steps.size();
                index = steps.size() - 1;

                while (true)
                {
                    if (index < 0)
                    {
                        label = null;
                        break;
                    }

                    label = steps.get(index).label;

                    if (label != null)
                    {
                        break;
                    }

                    --index;
                }

                // The labelled block lets a stage with no matching case leave through break stage,
                // appending nothing in that pass.
                stage:
                {
                    if (label.equals("sides"))
                    {
                        // faces is read as three entries per side for four sides, indices 0 to 11;
                        // side n uses entries 3n, 3n+1 and 3n+2.
                        int[] faces = solver.model.getFaceIndices();
                        int solvedSide = 0;

                        // solvedSide becomes the first side whose three entries are equal, or -1
                        // if none is; e.g. entries 3, 4 and 5 equal while side 0 is mixed gives 1.
                        while (true)
                        {
                            if (solvedSide >= 4)
                            {
                                solvedSide = -1;
                                break;
                            }

                            int base = solvedSide * 3;

                            if (faces[base] == faces[base + 1] && faces[base + 1] == faces[base + 2])
                            {
                                break;
                            }

                            ++solvedSide;
                        }

                        boolean twoSidesSolved = faces[0] == faces[1] && faces[1] == faces[2]
                                && faces[3] == faces[4] && faces[4] == faces[5];

                        // The first colour of the block at (0, 0, 1) is compared with side 0's
                        // first entry.
                        if (solver.model.findBlockAt(0.0F, 0.0F, 1.0F).colors[0] == faces[0])
                        {
                            centerMatches = true;
                        }

                        // Sides 0 and 1 uniform with that colour match ends planning; uniform
                        // without it adds a 90-degree turn about y, and the next pass checks
                        // again. One uniform side gets a y turn of 180, 90 or -90 degrees for side
                        // 0, 1 or 3; otherwise, including when only side 2 is uniform, the fixed
                        // nine-turn sequence is added.
                        if (twoSidesSolved && centerMatches)
                        {
                            steps.add(new Move("end"));
                        }
                        else if (twoSidesSolved)
                        {
                            steps.add(new Move(0.0F, 1.0F, 0.0F, 90.0F));
                        }
                        else if (solvedSide != -1 && solvedSide != 2)
                        {
                            if (solvedSide == 0)
                            {
                                steps.add(new Move(0.0F, 1.0F, 0.0F, 180.0F));
                            }
                            else if (solvedSide == 1)
                            {
                                steps.add(new Move(0.0F, 1.0F, 0.0F, 90.0F));
                            }
                            else if (solvedSide == 3)
                            {
                                steps.add(new Move(0.0F, 1.0F, 0.0F, -90.0F));
                            }
                        }
                        else
                        {
                            steps.add(new Move(0.0F, 0.0F, 1.0F, 180.0F));
                            steps.add(new Move(0.0F, 1.0F, 0.0F, 90.0F));
                            steps.add(new Move(-1.0F, 0.0F, 0.0F, -90.0F));
                            steps.add(new Move(1.0F, 0.0F, 0.0F, 90.0F));
                            steps.add(new Move(0.0F, 0.0F, 1.0F, 180.0F));
                            steps.add(new Move(-1.0F, 0.0F, 0.0F, 90.0F));
                            steps.add(new Move(1.0F, 0.0F, 0.0F, -90.0F));
                            steps.add(new Move(0.0F, 1.0F, 0.0F, 90.0F));
                            steps.add(new Move(0.0F, 0.0F, 1.0F, 180.0F));
                        }
                    }
                    else if (label.equals("top"))
                    {
                        // Same scheme as the sides stage, except that a side counts when only its
                        // first and third entries match; sides 0 and 1 paired with the centre
                        // colour match append the "sides" label.
                        int[] faces = solver.model.getFaceIndices();
                        int solvedSide = 0;

                        while (true)
                        {
                            if (solvedSide >= 4)
                            {
                                solvedSide = -1;
                                break;
                            }

                            int base = solvedSide * 3;

                            if (faces[base] == faces[base + 2])
                            {
                                break;
                            }

                            ++solvedSide;
                        }

                        boolean cornersPaired = faces[0] == faces[2] && faces[3] == faces[5];

                        if (solver.model.findBlockAt(0.0F, 0.0F, 1.0F).colors[0] == faces[0])
                        {
                            centerMatches = true;
                        }

                        if (cornersPaired && centerMatches)
                        {
                            steps.add(new Move("sides"));
                        }
                        else if (cornersPaired)
                        {
                            steps.add(new Move(0.0F, 1.0F, 0.0F, 90.0F));
                        }
                        else if (solvedSide != -1 && solvedSide != 2)
                        {
                            if (solvedSide == 0)
                            {
                                steps.add(new Move(0.0F, 1.0F, 0.0F, 180.0F));
                            }
                            else if (solvedSide == 1)
                            {
                                steps.add(new Move(0.0F, 1.0F, 0.0F, 90.0F));
                            }
                            else if (solvedSide == 3)
                            {
                                steps.add(new Move(0.0F, 1.0F, 0.0F, -90.0F));
                            }
                        }
                        else
                        {
                            // No paired side among 0, 1 and 3: the fixed nine-turn sequence is
                            // added.
                            steps.add(new Move(1.0F, 0.0F, 0.0F, 90.0F));
                            steps.add(new Move(0.0F, 0.0F, 1.0F, -90.0F));
                            steps.add(new Move(1.0F, 0.0F, 0.0F, 90.0F));
                            steps.add(new Move(0.0F, 0.0F, -1.0F, 180.0F));
                            steps.add(new Move(1.0F, 0.0F, 0.0F, -90.0F));
                            steps.add(new Move(0.0F, 0.0F, 1.0F, 90.0F));
                            steps.add(new Move(1.0F, 0.0F, 0.0F, 90.0F));
                            steps.add(new Move(0.0F, 0.0F, -1.0F, 180.0F));
                            steps.add(new Move(1.0F, 0.0F, 0.0F, 180.0F));
                        }
                    }
                    else if (label.equals("edge-green"))
                    {
                        CubeState model = solver.model;
                        String mask = "";

                        // 3x3 mask of the top layer: 1 where the yellow face points up
                        for (int z = -1; z <= 1; z++)
                        {
                            for (int x = -1; x <= 1; x++)
                            {
                                // Mask characters run over z from -1 to 1, and over x within each
                                // z, so position (x, z) sits at index 3(z+1)+(x+1). E.g. if only
                                // the centre block has yellow pointing up, the mask is
                                // "000010000"; a null axis adds 0.
                                Vector3f face = model.findBlockAt(x, 1.0F, z).faceAxis(Color.YELLOW);

                                if (face == null)
                                {
                                    mask = mask + 0;
                                }
                                else
                                {
                                    mask = mask + (GameUtils.nearlyEqual(face.x, 0.0F) && GameUtils.nearlyEqual(face.y, 1.0F) && GameUtils.nearlyEqual(face.z, 0.0F) ? 1 : 0);
                                }
                            }
                        }

                        Move move;

                        // The cases are tried in order and the first match decides; most set move,
                        // which is appended once after the chain.
                        if (PieceShapeBuilder.matchesMask(mask, "111111111"))
                        {
                            move = new Move("top");
                        }
                        else if (mask.equals("010111011"))
                        {
                            move = new Move(0.0F, 1.0F, 0.0F, -90.0F);
                        }
                        else if (mask.equals("011111010"))
                        {
                            move = new Move(0.0F, 1.0F, 0.0F, 180.0F);
                        }
                        else if (mask.equals("110111010"))
                        {
                            move = new Move(0.0F, 1.0F, 0.0F, 90.0F);
                        }
                        else if (PieceShapeBuilder.matchesMask(mask, "010111010"))
                        {
                            // Tests whether the corner at (-1, 1, 1) has its yellow face along +z.
                            Vector3f corner = solver.model.findBlockAt(-1.0F, 1.0F, 1.0F).faceAxis(Color.YELLOW);
                            boolean cornerFacesFront = corner != null && GameUtils.nearlyEqual(corner.x, 0.0F) && GameUtils.nearlyEqual(corner.y, 0.0F) && GameUtils.nearlyEqual(corner.z, 1.0F);

                            // Unless the mask is "010111110" or that corner points along +z, a
                            // 90-degree y turn is added and the next pass tests again; otherwise a
                            // seven-turn sequence is added, its last turn going through move.
                            if (!mask.equals("010111110") && !cornerFacesFront)
                            {
                                move = new Move(0.0F, 1.0F, 0.0F, 90.0F);
                            }
                            else
                            {
                                steps.add(new Move(1.0F, 0.0F, 0.0F, -90.0F));
                                steps.add(new Move(0.0F, 1.0F, 0.0F, -90.0F));
                                steps.add(new Move(1.0F, 0.0F, 0.0F, 90.0F));
                                steps.add(new Move(0.0F, 1.0F, 0.0F, -90.0F));
                                steps.add(new Move(1.0F, 0.0F, 0.0F, -90.0F));
                                steps.add(new Move(0.0F, 1.0F, 0.0F, 180.0F));
                                move = new Move(1.0F, 0.0F, 0.0F, 90.0F);
                            }
                        }
                        else if (PieceShapeBuilder.matchesMask(mask, "010010010"))
                        {
                            move = new Move(0.0F, 1.0F, 0.0F, 90.0F);
                        }
                        else if (PieceShapeBuilder.matchesMask(mask, "010011000"))
                        {
                            move = new Move(0.0F, 1.0F, 0.0F, 90.0F);
                        }
                        else if (PieceShapeBuilder.matchesMask(mask, "000011010"))
                        {
                            move = new Move(0.0F, 1.0F, 0.0F, 180.0F);
                        }
                        else if (PieceShapeBuilder.matchesMask(mask, "000110010"))
                        {
                            move = new Move(0.0F, 1.0F, 0.0F, -90.0F);
                        }
                        else
                        {
                            // When none of these three patterns fits either, break stage skips the
                            // append, so this pass adds nothing.
                            if (!PieceShapeBuilder.matchesMask(mask, "000111000") && !PieceShapeBuilder.matchesMask(mask, "010110000") && !PieceShapeBuilder.matchesMask(mask, "000010000"))
                            {
                                break stage;
                            }

                            // Six-turn sequence for the remaining patterns; its last turn goes
                            // through move.
                            steps.add(new Move(0.0F, 0.0F, 1.0F, -90.0F));
                            steps.add(new Move(0.0F, 1.0F, 0.0F, -90.0F));
                            steps.add(new Move(1.0F, 0.0F, 0.0F, -90.0F));
                            steps.add(new Move(0.0F, 1.0F, 0.0F, 90.0F));
                            steps.add(new Move(1.0F, 0.0F, 0.0F, 90.0F));
                            move = new Move(0.0F, 0.0F, 1.0F, 90.0F);
                        }

                        steps.add(move);
                    }
                    else if (label.equals("edge-orange"))
                    {
                        // The remaining stages hand their work to the solver with colour names;
                        // which turns and which next label get appended is decided there.
                        solver.addEdgeMoves(steps, "green", "red");
                    }
                    else if (label.equals("edge-blue"))
                    {
                        solver.addEdgeMoves(steps, "orange", "green");
                    }
                    else if (label.equals("edge-red"))
                    {
                        solver.addEdgeMoves(steps, "blue", "orange");
                    }
                    else if (label.equals("corner-green"))
                    {
                        solver.addEdgeMoves(steps, "red", "blue");
                    }
                    else if (label.equals("corner-orange"))
                    {
                        solver.addCornerMoves(steps, "green", "red");
                    }
                    else if (label.equals("corner-blue"))
                    {
                        solver.addCornerMoves(steps, "orange", "green");
                    }
                    else if (label.equals("corner-red"))
                    {
                        solver.addCornerMoves(steps, "blue", "orange");
                    }
                    else if (label.equals("cross-green"))
                    {
                        solver.addCornerMoves(steps, "red", "blue");
                    }
                    else if (label.equals("cross-orange"))
                    {
                        solver.addCrossMoves(steps, "green");
                    }
                    else if (label.equals("cross-blue"))
                    {
                        solver.addCrossMoves(steps, "orange");
                    }
                    else if (label.equals("cross-red"))
                    {
                        solver.addCrossMoves(steps, "blue");
                    }
                    else if (label.equals("start"))
                    {
                        solver.addCrossMoves(steps, "red");
                    }
                }

                // Apply the newly planned moves so the next stage sees the updated cube
                while (firstNew < steps.size())
                {
                    Move step = steps.get(firstNew);

                    // Labels carry no turn; whole-cube entries use rotateAll and layer entries use
                    // rotateLayer with their layer.
                    if (step.label == null)
                    {
                        if (step.whole)
                        {
                            solver.model.rotateAll(step.axis.x, step.axis.y, step.axis.z, step.angle);
                        }
                        else
                        {
                            solver.model.rotateLayer(step.axis.x, step.axis.y, step.axis.z, step.layer, step.angle);
                        }
                    }

                    ++firstNew;
                }
            }

            // Puts the model back as it was before planning, so the planned turns are not left on
            // it.
            solver.model.restore(saved);
            this.moves = steps;
            ArrayList<Move> playable = new ArrayList<>();
            int[] stageStarts = new int[16];
            int stageCount = 0;

            // Labels are dropped from the playable list, and stageStarts[k] records how many turns
            // precede the k-th label. E.g. steps [start, t1, t2, L, t3] gives playable [t1, t2,
            // t3] with stageStarts[0] = 0 and stageStarts[1] = 2. The array has room for 16
            // labels.
            for (int i = 0; i < steps.size(); i++)
            {
                Move step = steps.get(i);

                if (step.label == null)
                {
                    playable.add(step);
                }
                else
                {
                    stageStarts[stageCount] = playable.size();
                    stageCount++;
                }
            }

            // Labels 0, 4, 8 and 12 to 15 become the seven segment starts that findMoveSegment
            // compares moveIndex against.
            this.moveBounds[0] = stageStarts[0];
            this.moveBounds[1] = stageStarts[4];
            this.moveBounds[2] = stageStarts[8];
            this.moveBounds[3] = stageStarts[12];
            this.moveBounds[4] = stageStarts[13];
            this.moveBounds[5] = stageStarts[14];
            this.moveBounds[6] = stageStarts[15];
            this.moves = playable;
            this.progressBar.progress = this.findMoveSegment();
            // Playback restarts from the first turn, with an empty queue, not playing, and press
            // times far beyond 100 ms so that no highlight shows.
            this.moveIndex = 0;
            this.animProgress = -1.0F;
            this.animQueue = new LinkedBlockingDeque<>();
            this.playing = false;
            this.prevPressTime = 10000L;
            this.playPressTime = 10000L;
            this.nextPressTime = 10000L;
        }

        // Set on every start, whether or not it replanned; stop clears it again.
        GameUtils.animating = true;
        (new Thread(new RenderLoop())).start();
    }

    @Override
    public final void onExit()
    {
        // Play and pause share the bottom-centre spot, and prev and next sit 1.1 play widths to
        // either side; e.g. a width of 1080 and a play width of 200 put them at x 320, 540 and
        // 760. Each button's y uses its own height.
        float width = GameUtils.screenWidth;
        float height = GameUtils.screenHeight;
        float playWidth = this.playButton.getWidth();
        float playHeight = this.playButton.getHeight();
        float centerX = width / 2.0F;
        float playY = height - playHeight / 2.0F;
        this.playButton.setPosition(centerX, playY);
        this.pauseButton.setPosition(centerX, playY);
        float prevHeight = this.prevButton.getHeight();
        this.prevButton.setPosition(centerX - playWidth * 1.1F, height - prevHeight / 2.0F);
        float nextHeight = this.nextButton.getHeight();
        this.nextButton.setPosition(playWidth * 1.1F + centerX, height - nextHeight / 2.0F);
    }

    @Override
    public final void tick(int elapsed)
    {
        // The press times grow by the elapsed milliseconds every tick, which drives the 100 ms
        // highlights in setup.
        long delta = elapsed;
        this.prevPressTime += delta;
        this.playPressTime += delta;
        this.nextPressTime += delta;

        if (this.currentMove != null)
        {
            // A labelled entry has no turn, so it is dropped without being animated.
            if (this.currentMove.label != null)
            {
                this.currentMove = null;
                this.animQueue.removeLast();
                return;
            }

            // Each frame restores the snapshot taken when the move began and applies the current
            // fraction, so a partial turn is never stacked on the previous frame's. Progress grows
            // by 3 per second: at 16 ms per tick that is 0.048 a tick, about 333 ms per move.
            if (this.animProgress < 1.0F)
            {
                this.cube.restore(this.stateCache);
                this.applyMove(this.currentMove, this.animProgress);
                this.animProgress += elapsed / 1000.0F * 3.0F;
                return;
            }

            // Once progress reaches 1 the exact full turn is applied, since progress usually
            // overshoots; the turn sound plays only for layer turns, then the entry leaves the
            // tail.
            this.cube.restore(this.stateCache);
            this.applyMove(this.currentMove, 1.0F);

            if (this.currentMove.whole == false)
            {
                this.game.playSound("turn");
            }

            this.currentMove = null;
            this.animQueue.removeLast();
            this.progressBar.progress = this.findMoveSegment();
        }
        else
        {
            if (this.animQueue.size() > 0)
            {
                // The tail entry stays in the deque while it animates and is removed only when it
                // finishes.
                this.currentMove = this.animQueue.peekLast();
                this.stateCache = this.cube.snapshot();
                this.animProgress = 0.0F;
            }
            else
            {
                // While playing is true, each idle tick queues one more move; after the last move,
                // playing turns false and the play button returns.
                if (this.playing)
                {
                    if (this.moveIndex < this.moves.size())
                    {
                        Move move = new Move(this.moves.get(this.moveIndex));
                        move.reversed = false;
                        this.animQueue.addFirst(move);
                        ++this.moveIndex;
                        return;
                    }

                    this.playing = false;
                }

                return;
            }
        }
    }

    /**
     * Returns the highest segment whose start is at most moveIndex. E.g. bounds {0, 5, 12, 20, 24,
     * 27, 30} and a moveIndex of 13 give 2, while 30 or more gives 6, which fills all six steps of
     * the bar.
     */
    public final int findMoveSegment()
    {
        for (int segment = 6; segment >= 0; --segment)
        {
            if (this.moveIndex >= this.moveBounds[segment])
            {
                return segment;
            }
        }

        return 0;
    }

    /**
     * fraction, from 0 to 1, scales the angle; reversed negates it so the same entry can step a
     * move back.
     */
    public final void applyMove(Move move, float fraction)
    {
        // E.g. a 90-degree entry at fraction 0.5 gives 45 degrees, or -45 when reversed.
        float angle = fraction * move.angle;
        int direction;

        if (move.reversed)
        {
            direction = -1;
        }
        else
        {
            direction = 1;
        }

        angle = angle * direction;
        Vector3f axis = move.axis;

        if (move.whole)
        {
            this.cube.rotateAll(axis.x, axis.y, axis.z, angle);
        }
        else
        {
            this.cube.rotateLayer(axis.x, axis.y, axis.z, move.layer, angle);
        }
    }

    /**
     * Shared with screen 1, so every turn played here changes it.
     */
    public CubeState cube;
    /**
     * New entries go on the head, and the tail is the move being animated.
     */
    public LinkedBlockingDeque<Move> animQueue;
    /**
     * Fraction of the current turn done, counted from 0; start sets it to -1.
     */
    public float animProgress;
    public Move currentMove = null;
    /**
     * Cube state taken when the current move began; every frame restores it before applying a
     * partial turn.
     */
    public HashMap<String, CubeState.BlockSnapshot> stateCache;
    /**
     * Turns only, with labels removed, in solving order.
     */
    public ArrayList<Move> moves;
    /**
     * Index of the next move to queue forward, from 0 to moves.size().
     */
    public int moveIndex;
    public boolean playing;
    public boolean dragging = false;
    public Point2f dragStart;
    public Button helpButton;
    public ProgressBar progressBar;
    /**
     * Milliseconds since each button was last pressed; while a value is under 100, setup draws
     * that button's highlight.
     */
    public long playPressTime;
    public long prevPressTime;
    public long nextPressTime;
    public Button playButton;
    public Button pauseButton;
    public Button prevButton;
    public Button nextButton;
    public Bitmap highlight;
    public PieceShapeBuilder solver;
    public int[] moveBounds;
}
