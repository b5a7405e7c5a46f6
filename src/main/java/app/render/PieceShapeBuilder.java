/*
 * Chooses rotation steps for one cube piece and appends them as Move objects to a list the caller
 * owns. The choice depends on where the shared model reports the piece and which way its colours
 * face. Each add method reads snapshots from the model field through colorsFor and runs the
 * model's matches check at a fixed point. It then walks a chain of position tests on coordinates
 * of -1, 0 or 1, so the first matching case decides the steps. A matched case appends one Move or
 * a sequence ending in one final add, and a state no case covers appends nothing. The static
 * matchesMask helper stands apart and compares two nine-character flag strings.
 */
package app.render;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import javax.vecmath.Vector3f;

/**
 * Translates CubeState positions into Move steps for one piece per call. Each add method only
 * appends to the caller's list and never removes or reorders entries already in it.
 */
public final class PieceShapeBuilder {
    /**
     * Every add method reads this field fresh through colorsFor and matches, so results follow
     * whatever state it holds at call time. It is public and reassignable, and a null value makes
     * any add method throw NullPointerException at its first colorsFor call.
     */
    public CubeState model;

    /**
     * Returns true when every index among the first nine where mask is not '0' holds '1' in bits;
     * indices where mask is '0' are ignored. Any other mask character counts as required, and any
     * bits character other than '1' fails it. Example: bits "101000000" with mask "100000000"
     * passes, but mask "010000000" fails at index 1. Both strings need at least nine characters or
     * charAt throws StringIndexOutOfBoundsException, and characters past index 8 are never read.
     */
    public static boolean matchesMask(String bits, String mask) {
        for (int i = 0; i < 9; i++) {
            char c = bits.charAt(i);
            char m = mask.charAt(i);
            if (m == '0' || c == '1') continue;
            return false;
        }
        return true;
    }

    /**
     * Keeps the given CubeState by reference, so later changes to it are seen by the next add
     * call; no null check is made here.
     */
    public PieceShapeBuilder(CubeState cubeState) {
        this.model = cubeState;
    }

    // True when every expected colour direction is present on the snapshot and equal to it.
    private static boolean hasDirections(StateSnapshot snapshot, Map<String, Vector3f> expected) {
        // Every map passed in this class is a singletonMap, so the loop runs once; an empty map
        // would return true without reading the snapshot.
        for (Map.Entry<String, Vector3f> entry : expected.entrySet()) {
            Vector3f actual = snapshot.directions.get(entry.getKey());
            // A colour key missing from the snapshot fails the test like a mismatch, and the null
            // check keeps vectorsEqual from ever seeing a null.
            if (actual == null || !MathUtils.vectorsEqual(entry.getValue(), actual)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends steps for the piece that colorsFor(colour1, colour2) locates. Tests run top to
     * bottom and the first match wins: the solved check, then four y=0 positions of the pair, then
     * three positions of colour1 alone, then y=1 positions keyed by which colour faces (0,1,0). If
     * nothing matches, moves is left unchanged. A null position fails every position test.
     */
    public final void addEdgeMoves(ArrayList<Move> moves, String colour1, String colour2) {
        // Both snapshots are read before the matches check, though that path uses neither.
        // edgeColours is keyed on colour1 alone and pieceColours on the pair, and the later tests
        // consult edgeColours only in three middle cases.
        StateSnapshot edgeColours = this.model.colorsFor(colour1);
        StateSnapshot pieceColours = this.model.colorsFor(colour1, colour2);
        // The solved check comes before any position test. A matching piece gets only the named
        // move and no numeric steps, wherever it sits.
        if (this.model.matches(colour1, colour2)) {
            moves.add(new Move("edge-" + colour1));
            return;
        }
        Move newMove;
        // The pair snapshot is tested before colour1's own snapshot, so a state that satisfies
        // both takes one of these first four branches. The single steps here use the five-argument
        // Move with a trailing 0, while multi-step sequences and the later direction-checked
        // branches use the four-argument form.
        if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)) {
            // Pair on the y=0 layer: (1,0,1) gives -90, (1,0,-1) 180 and (-1,0,-1) 90, all single
            // turns about (0,1,0); (-1,0,1) instead builds seven steps.
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f, 0);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 180.0f, 0);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f, 0);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)) {
            // The same seven steps recur in the (1,1,0) case with colour2 facing (0,1,0). The two
            // copies are separate code, so editing one leaves the other as it is.
            moves.add(new Move(-1.0f, 0.0f, 0.0f, 90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            moves.add(new Move(-1.0f, 0.0f, 0.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            moves.add(new Move(0.0f, 0.0f, 1.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, 90.0f));
            newMove = new Move(0.0f, 0.0f, 1.0f, 90.0f);

        } else if (edgeColours.position != null && GameUtils.nearlyEqual(edgeColours.position.x, -1.0f) && GameUtils.nearlyEqual(edgeColours.position.y, 0.0f) && GameUtils.nearlyEqual(edgeColours.position.z, 0.0f)) {
            // Reached only when the pair is at none of the four y=0 positions. colour1's own
            // snapshot is tested at (-1,0,0), (1,0,0) and (0,0,-1), giving 90, -90 and 180 about
            // (0,1,0); a colour1 position of (0,0,1) falls through to the y=1 tests.
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f, 0);

        } else if (edgeColours.position != null && GameUtils.nearlyEqual(edgeColours.position.x, 1.0f) && GameUtils.nearlyEqual(edgeColours.position.y, 0.0f) && GameUtils.nearlyEqual(edgeColours.position.z, 0.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f, 0);

        } else if (edgeColours.position != null && GameUtils.nearlyEqual(edgeColours.position.x, 0.0f) && GameUtils.nearlyEqual(edgeColours.position.y, 0.0f) && GameUtils.nearlyEqual(edgeColours.position.z, -1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 180.0f, 0);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap(colour2, new Vector3f(0.0f, 1.0f, 0.0f)))) {
            // From here each case also needs a direction: the next four require colour2 to face
            // (0,1,0) and the four after that colour1. Position alone is not enough, since
            // (-1,1,0) maps to 180 with colour2 up but to -90 with colour1 up.
            newMove = new Move(0.0f, 1.0f, 0.0f, 180.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap(colour2, new Vector3f(0.0f, 1.0f, 0.0f)))) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                && hasDirections(pieceColours, Collections.singletonMap(colour2, new Vector3f(0.0f, 1.0f, 0.0f)))) {
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap(colour2, new Vector3f(0.0f, 1.0f, 0.0f)))) {
            moves.add(new Move(-1.0f, 0.0f, 0.0f, 90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            moves.add(new Move(-1.0f, 0.0f, 0.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            moves.add(new Move(0.0f, 0.0f, 1.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, 90.0f));
            newMove = new Move(0.0f, 0.0f, 1.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap(colour1, new Vector3f(0.0f, 1.0f, 0.0f)))) {
            // With colour1 facing up, (-1,1,0) gives -90, (1,1,0) 90 and (0,1,1) 180 about
            // (0,1,0), while (0,1,-1) is left to the final seven-step case.
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap(colour1, new Vector3f(0.0f, 1.0f, 0.0f)))) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap(colour1, new Vector3f(0.0f, 1.0f, 0.0f)))) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 180.0f);

        } else {
            // The final case is a negated guard: any state it rejects returns here with moves
            // untouched. The return also leaves newMove definitely assigned for the shared add
            // below, which Java requires for this to compile.
            if (!(pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                    && hasDirections(pieceColours, Collections.singletonMap(colour1, new Vector3f(0.0f, 1.0f, 0.0f))))) return;
            // Pair at (0,1,-1) with colour1 up: seven steps starting about (0,0,1), in a different
            // order from the other seven-step sequence above.
            moves.add(new Move(0.0f, 0.0f, 1.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, 90.0f));
            moves.add(new Move(0.0f, 0.0f, 1.0f, 90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, 90.0f));
            moves.add(new Move(-1.0f, 0.0f, 0.0f, 90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            newMove = new Move(-1.0f, 0.0f, 0.0f, -90.0f);
        }
        // Every path that reaches here has assigned newMove. In multi-step branches the earlier
        // steps were already added, so this step is always last.
        moves.add(newMove);
    }

    /**
     * Does for the piece with colour1, colour2 and "white" what addEdgeMoves does for a pair, with
     * its own table of cases. After the matches check, which appends only "corner-" + colour1, it
     * tests the triple at four y=-1 corners. It then tests colour1 alone at three y=0 spots and
     * the triple at four y=1 corners. Only (-1,1,1) also looks at which way white faces, three
     * white directions are handled there, and any other state appends nothing.
     */
    public final void addCornerMoves(ArrayList<Move> moves, String colour1, String colour2) {
        Move newMove;
        // cornerColours is keyed on colour1 alone and pieceColours on all three colours with
        // "white" fixed as the third, in the same order the matches call uses.
        StateSnapshot cornerColours = this.model.colorsFor(colour1);
        StateSnapshot pieceColours = this.model.colorsFor(colour1, colour2, "white");
        if (this.model.matches(colour1, colour2, "white")) {
            moves.add(new Move("corner-" + colour1));
            return;
        }
        // Triple at y=-1: (1,-1,1) gives -90, (1,-1,-1) 180 and (-1,-1,-1) 90 about (0,1,0) as
        // single five-argument steps. No direction is checked, so any orientation at these corners
        // matches.
        if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f, 0);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 180.0f, 0);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f, 0);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)) {
            // (-1,-1,1) is the only bottom corner with several steps: -90 about (0,0,1), -90 about
            // (0,1,0), then 90 about (0,0,1) as the final add.
            moves.add(new Move(0.0f, 0.0f, 1.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            newMove = new Move(0.0f, 0.0f, 1.0f, 90.0f);

        } else if (cornerColours.position != null && GameUtils.nearlyEqual(cornerColours.position.x, -1.0f) && GameUtils.nearlyEqual(cornerColours.position.y, 0.0f) && GameUtils.nearlyEqual(cornerColours.position.z, 0.0f)) {
            // Same three colour1-alone tests and angles as in addEdgeMoves, reached only when the
            // triple is at none of the y=-1 corners.
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f, 0);

        } else if (cornerColours.position != null && GameUtils.nearlyEqual(cornerColours.position.x, 1.0f) && GameUtils.nearlyEqual(cornerColours.position.y, 0.0f) && GameUtils.nearlyEqual(cornerColours.position.z, 0.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f, 0);

        } else if (cornerColours.position != null && GameUtils.nearlyEqual(cornerColours.position.x, 0.0f) && GameUtils.nearlyEqual(cornerColours.position.y, 0.0f) && GameUtils.nearlyEqual(cornerColours.position.z, -1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 180.0f, 0);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)) {
            // Top corners (-1,1,-1), (1,1,-1) and (1,1,1) take one four-argument turn about
            // (0,1,0) of 90, 180 and -90, again with no direction test. (-1,1,1) is left to the
            // three direction-checked cases below.
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 180.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(-1.0f, 0.0f, 0.0f)))) {
            // At (-1,1,1) the white direction chooses the sequence. (-1,0,0) here gives four steps
            // and (0,0,1) next gives four steps on the (-1,0,0) axis, while (0,1,0) in the final
            // guard gives seven.
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            moves.add(new Move(0.0f, 0.0f, 1.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, 90.0f));
            newMove = new Move(0.0f, 0.0f, 1.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 0.0f, 1.0f)))) {
            moves.add(new Move(0.0f, 1.0f, 0.0f, 90.0f));
            moves.add(new Move(-1.0f, 0.0f, 0.0f, 90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            newMove = new Move(-1.0f, 0.0f, 0.0f, -90.0f);

        } else {
            // White pointing any other way at (-1,1,1), or the triple anywhere unlisted, returns
            // with nothing appended; the return also keeps newMove definitely assigned for the add
            // below.
            if (!(pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                    && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 1.0f, 0.0f))))) return;
            // Seven steps: the four from the (0,0,1)-facing case, then the same three turns that
            // (-1,-1,1) uses, -90 about (0,0,1), -90 about (0,1,0) and 90 about (0,0,1).
            moves.add(new Move(0.0f, 1.0f, 0.0f, 90.0f));
            moves.add(new Move(-1.0f, 0.0f, 0.0f, 90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            moves.add(new Move(-1.0f, 0.0f, 0.0f, -90.0f));
            moves.add(new Move(0.0f, 0.0f, 1.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            newMove = new Move(0.0f, 0.0f, 1.0f, 90.0f);
        }
        moves.add(newMove);
    }

    /**
     * Appends steps for the piece whose snapshot is keyed on colour and "white", or only "cross-"
     * + colour when matches holds. Unlike the edge and corner methods, five tests on the "white"
     * snapshot run before the matches check, so a white match there yields one turn even when the
     * pair already matches. Later cases test colour alone at three y=0 spots, then the pair at
     * each position together with the direction white faces. A state none of them covers appends
     * nothing.
     */
    public final void addCrossMoves(ArrayList<Move> moves, String colour) {
        // Three snapshots, each feeding a different group of tests below: "white" alone, colour
        // alone, and the pair (colour, "white").
        StateSnapshot whiteColours = this.model.colorsFor("white");
        StateSnapshot edgeColours = this.model.colorsFor(colour);
        StateSnapshot pieceColours = this.model.colorsFor(colour, "white");
        Move newMove;
        // White at (0,0,1) or (0,0,-1) turns 90 or -90 about (1,0,0), and at (1,0,0) or (-1,0,0)
        // turns -90 or 90 about (0,0,1). At (0,1,0) it turns 180 about (0,0,1). Any other white
        // position, null included, falls through.
        if (whiteColours.position != null && GameUtils.nearlyEqual(whiteColours.position.x, 0.0f) && GameUtils.nearlyEqual(whiteColours.position.y, 0.0f) && GameUtils.nearlyEqual(whiteColours.position.z, 1.0f)) {
            newMove = new Move(1.0f, 0.0f, 0.0f, 90.0f, 0);

        } else if (whiteColours.position != null && GameUtils.nearlyEqual(whiteColours.position.x, 0.0f) && GameUtils.nearlyEqual(whiteColours.position.y, 0.0f) && GameUtils.nearlyEqual(whiteColours.position.z, -1.0f)) {
            newMove = new Move(1.0f, 0.0f, 0.0f, -90.0f, 0);

        } else if (whiteColours.position != null && GameUtils.nearlyEqual(whiteColours.position.x, 1.0f) && GameUtils.nearlyEqual(whiteColours.position.y, 0.0f) && GameUtils.nearlyEqual(whiteColours.position.z, 0.0f)) {
            newMove = new Move(0.0f, 0.0f, 1.0f, -90.0f, 0);

        } else if (whiteColours.position != null && GameUtils.nearlyEqual(whiteColours.position.x, -1.0f) && GameUtils.nearlyEqual(whiteColours.position.y, 0.0f) && GameUtils.nearlyEqual(whiteColours.position.z, 0.0f)) {
            newMove = new Move(0.0f, 0.0f, 1.0f, 90.0f, 0);

        } else if (whiteColours.position != null && GameUtils.nearlyEqual(whiteColours.position.x, 0.0f) && GameUtils.nearlyEqual(whiteColours.position.y, 1.0f) && GameUtils.nearlyEqual(whiteColours.position.z, 0.0f)) {
            newMove = new Move(0.0f, 0.0f, 1.0f, 180.0f, 0);

        } else if (this.model.matches(colour, "white")) {
            // The named move is the only thing appended, and the method returns at once.
            moves.add(new Move("cross-" + colour));
            return;

        } else if (edgeColours.position != null && GameUtils.nearlyEqual(edgeColours.position.x, -1.0f) && GameUtils.nearlyEqual(edgeColours.position.y, 0.0f) && GameUtils.nearlyEqual(edgeColours.position.z, 0.0f)) {
            // colour alone at (-1,0,0), (1,0,0) and (0,0,-1) gives 90, -90 and 180 about (0,1,0),
            // the same table the edge and corner methods use.
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f, 0);

        } else if (edgeColours.position != null && GameUtils.nearlyEqual(edgeColours.position.x, 1.0f) && GameUtils.nearlyEqual(edgeColours.position.y, 0.0f) && GameUtils.nearlyEqual(edgeColours.position.z, 0.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f, 0);

        } else if (edgeColours.position != null && GameUtils.nearlyEqual(edgeColours.position.x, 0.0f) && GameUtils.nearlyEqual(edgeColours.position.y, 0.0f) && GameUtils.nearlyEqual(edgeColours.position.z, -1.0f)) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 180.0f, 0);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 1.0f, 0.0f)))) {
            // Pair on the y=1 layer with white facing (0,1,0): (0,1,1) takes 180 about (0,0,1),
            // while (1,1,0), (-1,1,0) and (0,1,-1) take -90, 90 and 180 about (0,1,0).
            newMove = new Move(0.0f, 0.0f, 1.0f, 180.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 1.0f, 0.0f)))) {
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 1.0f, 0.0f)))) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 1.0f, 0.0f)))) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 180.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 0.0f, 1.0f)))) {
            // Same four y=1 positions, now with white facing outward along the position's own
            // nonzero x or z axis. Here (0,1,1) with white (0,0,1) gives -90 about (0,1,0), and
            // the next two cases use three-step sequences.
            newMove = new Move(0.0f, 1.0f, 0.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(1.0f, 0.0f, 0.0f)))) {
            // 90 and -90 about (1,0,0) wrapped around a -90 about (0,0,1); the next case mirrors
            // it with -90 and 90 about (-1,0,0) around 90 about (0,0,1).
            moves.add(new Move(1.0f, 0.0f, 0.0f, 90.0f));
            moves.add(new Move(0.0f, 0.0f, 1.0f, -90.0f));
            newMove = new Move(1.0f, 0.0f, 0.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(-1.0f, 0.0f, 0.0f)))) {
            moves.add(new Move(-1.0f, 0.0f, 0.0f, -90.0f));
            moves.add(new Move(0.0f, 0.0f, 1.0f, 90.0f));
            newMove = new Move(-1.0f, 0.0f, 0.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 0.0f, -1.0f)))) {
            newMove = new Move(0.0f, 1.0f, 0.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, -1.0f, 0.0f)))) {
            // Bottom layer with white facing (0,-1,0): (1,-1,0), (-1,-1,0) and (0,-1,-1) each take
            // a half turn. This one is written as axis (1,0,0) with -180, the next two as the
            // negated axes (-1,0,0) and (0,0,-1) with 180.
            newMove = new Move(1.0f, 0.0f, 0.0f, -180.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, -1.0f, 0.0f)))) {
            newMove = new Move(-1.0f, 0.0f, 0.0f, 180.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, -1.0f, 0.0f)))) {
            newMove = new Move(0.0f, 0.0f, -1.0f, 180.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 0.0f, 1.0f)))) {
            // At (0,-1,1) the only case checks white facing (0,0,1), not (0,-1,0), and takes 180
            // about (0,0,1).
            newMove = new Move(0.0f, 0.0f, 1.0f, 180.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(1.0f, 0.0f, 0.0f)))) {
            // Bottom layer with white facing outward: (1,-1,0) gives -90 about (1,0,0), (-1,-1,0)
            // gives 90 about (-1,0,0), and (0,-1,-1) gives 180 about (0,0,-1).
            newMove = new Move(1.0f, 0.0f, 0.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 0.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(-1.0f, 0.0f, 0.0f)))) {
            newMove = new Move(-1.0f, 0.0f, 0.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.y, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 0.0f, -1.0f)))) {
            newMove = new Move(0.0f, 0.0f, -1.0f, 180.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(1.0f, 0.0f, 0.0f)))) {
            // y=0 positions with both x and z nonzero, first with white along x: (1,0,1) and
            // (-1,0,1) take one quarter turn about (0,0,1) of -90 and 90, while (-1,0,-1) and
            // (1,0,-1) take three steps.
            newMove = new Move(0.0f, 0.0f, 1.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(-1.0f, 0.0f, 0.0f)))) {
            newMove = new Move(0.0f, 0.0f, 1.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(-1.0f, 0.0f, 0.0f)))) {
            // (-1,0,-1) gets these same three steps again when white faces (0,0,-1), and (1,0,-1)
            // likewise for both directions; each copy is separate code.
            moves.add(new Move(-1.0f, 0.0f, 0.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, 90.0f));
            newMove = new Move(-1.0f, 0.0f, 0.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(1.0f, 0.0f, 0.0f)))) {
            moves.add(new Move(1.0f, 0.0f, 0.0f, 90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            newMove = new Move(1.0f, 0.0f, 0.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 0.0f, 1.0f)))) {
            // With white along z the quarter turns at (1,0,1) and (-1,0,1) swap sign to 90 and -90
            // about (0,0,1), where white along x gave -90 and 90.
            newMove = new Move(0.0f, 0.0f, 1.0f, 90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, 1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 0.0f, 1.0f)))) {
            newMove = new Move(0.0f, 0.0f, 1.0f, -90.0f);

        } else if (pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, -1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 0.0f, -1.0f)))) {
            moves.add(new Move(-1.0f, 0.0f, 0.0f, -90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, 90.0f));
            newMove = new Move(-1.0f, 0.0f, 0.0f, 90.0f);

        } else {
            // Only (1,0,-1) with white facing (0,0,-1) continues past this guard; everything else
            // returns before the final add, and the return keeps newMove definitely assigned.
            if (!(pieceColours.position != null && GameUtils.nearlyEqual(pieceColours.position.x, 1.0f) && GameUtils.nearlyEqual(pieceColours.position.y, 0.0f) && GameUtils.nearlyEqual(pieceColours.position.z, -1.0f)
                    && hasDirections(pieceColours, Collections.singletonMap("white", new Vector3f(0.0f, 0.0f, -1.0f))))) return;
            moves.add(new Move(1.0f, 0.0f, 0.0f, 90.0f));
            moves.add(new Move(0.0f, 1.0f, 0.0f, -90.0f));
            newMove = new Move(1.0f, 0.0f, 0.0f, -90.0f);
        }
        moves.add(newMove);
    }
}
