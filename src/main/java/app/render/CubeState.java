/*
 * Models a cube of 26 coloured blocks and draws, turns, scrambles, saves, restores and grades it.
 * Blocks are keyed by their sorted colour names, and every operation finds them through their mesh
 * centre. collectBlocks selects a layer by dot product, and rotateLayer and scramble turn that
 * layer. colorsFor and matches compare a block's sticker directions with those of the one-colour
 * centre blocks, and checkProgress chains these checks into a stage count. The scratch vectors and
 * the layerMatches list are fields overwritten by each call, so a collectBlocks result must be
 * used before the next call.
 */
package app.render;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

public final class CubeState {

    /**
     * Scratch axis for scramble: zeroed before each turn, then one slot is set to -1 or 1.
     */
    public int[] layerAxes;
    /**
     * collectBlocks returns this list itself and clears it at the start of each call, so a caller
     * holding it sees it change when collectBlocks runs again, including through rotateLayer.
     */
    public ArrayList<Block> layerMatches;
    public Hit hit;
    /**
     * Scratch values for collectBlocks; their contents last only until the next call.
     */
    public Vector3f layerNormal;
    public Vector3f blockPosition;
    public Mesh outerCore;
    /**
     * Scratch values for rotateAll and rotateLayer; both are set to the same axis components
     * before each block turns.
     */
    public Vector3f axisVec;
    public Point3f pivot;
    public Mesh innerCore;

    /**
     * Maps ARGB colour ints to the names used in block keys and StateSnapshot directions;
     * colorsFor looks up every colour of a block here, so each colour used in blocks needs an
     * entry.
     */
    public HashMap<Integer, String> colorNames;
    public HashMap<String, Block> blocks;
    /**
     * Filled at construction with the starting layout of every block.
     */
    public HashMap<String, BlockSnapshot> blockSnapshots;

    public CubeState() {
        layerAxes = new int[3];
        layerMatches = new ArrayList<Block>();
        layerNormal = new Vector3f();
        blockPosition = new Vector3f();
        axisVec = new Vector3f();
        pivot = new Point3f();
        hit = new Hit();
        // These sticker meshes are static on Block, so each new CubeState replaces the meshes that
        // every instance draws with.
        Block.centerSticker = new Mesh(
            "center", new Point3f(0, 0, 0),
            new AxisAngle4f(1, 0, 0, 0), new Vector3f(1, 1, 1)
        );
        Block.edgeSticker = new Mesh(
            "edge", new Point3f(0, 0, 0),
            new AxisAngle4f(1, 0, 0, 0), new Vector3f(1, 1, 1)
        );
        Block.cornerSticker = new Mesh(
            "corner", new Point3f(0, 0, 0),
            new AxisAngle4f(1, 0, 0, 0), new Vector3f(1, 1, 1)
        );
        colorNames = new HashMap<Integer, String>();
        colorNames.put(0xffff0000, "red");
        colorNames.put(0xff009e00, "green");
        colorNames.put(0xff0000ff, "blue");
        colorNames.put(0xffffffff, "white");
        colorNames.put(0xffff8c00, "orange");
        colorNames.put(0xffffff00, "yellow");

        // Keys are a block's colour names sorted alphabetically and joined by "-", the same form
        // colorsFor builds. Positions are grid coordinates from -1 to 1 with no block at the
        // origin, giving 6 one-colour, 12 two-colour and 8 three-colour blocks. The colour
        // arguments follow their own order, not the key's, and that order sets which sticker each
        // colour is drawn on.
        blocks = new HashMap<String, Block>();
        blocks.put("yellow", new Block(new Point3f(0, 0, 1), new AxisAngle4f(1, 0, 0, 90), 0xffffff00));
        blocks.put("red-yellow", new Block(new Point3f(0, 1, 1), new AxisAngle4f(1, 0, 0, 0), 0xffff0000, 0xffffff00));
        blocks.put("red", new Block(new Point3f(0, 1, 0), new AxisAngle4f(1, 0, 0, 0), 0xffff0000));
        blocks.put("red-white", new Block(new Point3f(0, 1, -1), new AxisAngle4f(1, 0, 0, -90), 0xffffffff, 0xffff0000));
        blocks.put("white", new Block(new Point3f(0, 0, -1), new AxisAngle4f(1, 0, 0, -90), 0xffffffff));
        blocks.put("orange-white", new Block(new Point3f(0, -1, -1), new AxisAngle4f(1, 0, 0, 180), 0xffff8c00, 0xffffffff));
        blocks.put("orange", new Block(new Point3f(0, -1, 0), new AxisAngle4f(1, 0, 0, 180), 0xffff8c00));
        blocks.put("orange-yellow", new Block(new Point3f(0, -1, 1), new AxisAngle4f(1, 0, 0, 90), 0xffffff00, 0xffff8c00));
        blocks.put("blue-red", new Block(new Point3f(1, 1, 0), new AxisAngle4f(0, 1, 0, 90), 0xffff0000, 0xff0000ff));
        blocks.put("blue", new Block(new Point3f(1, 0, 0), new AxisAngle4f(0, 0, 1, -90), 0xff0000ff));
        blocks.put("blue-orange", new Block(new Point3f(1, -1, 0), new AxisAngle4f(1, 1, -1, 120), 0xff0000ff, 0xffff8c00));
        blocks.put("green-orange", new Block(new Point3f(-1, -1, 0), new AxisAngle4f(1, -1, 1, 120), 0xff009e00, 0xffff8c00));
        blocks.put("green", new Block(new Point3f(-1, 0, 0), new AxisAngle4f(0, 0, 1, 90), 0xff009e00));
        blocks.put("green-red", new Block(new Point3f(-1, 1, 0), new AxisAngle4f(0, 1, 0, -90), 0xffff0000, 0xff009e00));
        blocks.put("green-red-yellow", new Block(new Point3f(-1, 1, 1), new AxisAngle4f(0, 1, 0, -90), 0xffff0000, 0xff009e00, 0xffffff00));
        blocks.put("blue-red-yellow", new Block(new Point3f(1, 1, 1), new AxisAngle4f(0, 1, 0, 0), 0xffff0000, 0xffffff00, 0xff0000ff));
        blocks.put("blue-red-white", new Block(new Point3f(1, 1, -1), new AxisAngle4f(0, 1, 0, 90), 0xffff0000, 0xff0000ff, 0xffffffff));
        blocks.put("green-red-white", new Block(new Point3f(-1, 1, -1), new AxisAngle4f(0, 1, 0, 180), 0xffff0000, 0xffffffff, 0xff009e00));
        blocks.put("blue-yellow", new Block(new Point3f(1, 0, 1), new AxisAngle4f(0, 0, 1, -90), 0xff0000ff, 0xffffff00));
        blocks.put("blue-white", new Block(new Point3f(1, 0, -1), new AxisAngle4f(-1, 1, -1, 120), 0xffffffff, 0xff0000ff));
        blocks.put("green-white", new Block(new Point3f(-1, 0, -1), new AxisAngle4f(1, -1, 0, 180), 0xff009e00, 0xffffffff));
        blocks.put("green-yellow", new Block(new Point3f(-1, 0, 1), new AxisAngle4f(1, -1, -1, 120), 0xffffff00, 0xff009e00));
        blocks.put("green-orange-yellow", new Block(new Point3f(-1, -1, 1), new AxisAngle4f(0, 0, 1, 180), 0xffff8c00, 0xffffff00, 0xff009e00));
        blocks.put("blue-orange-yellow", new Block(new Point3f(1, -1, 1), new AxisAngle4f(1, 0, 1, 180), 0xffff8c00, 0xff0000ff, 0xffffff00));
        blocks.put("blue-orange-white", new Block(new Point3f(1, -1, -1), new AxisAngle4f(1, 0, 0, 180), 0xffff8c00, 0xffffffff, 0xff0000ff));
        blocks.put("green-orange-white", new Block(new Point3f(-1, -1, -1), new AxisAngle4f(1, 0, -1, 180), 0xffff8c00, 0xff009e00, 0xffffffff));
        innerCore = new Mesh(0xff000000, new Point3f(0, 0, 0), new AxisAngle4f(1, 0, 0, 0), new Vector3f(2, 2, 2));
        outerCore = new Mesh(0xff551a8b, new Point3f(0, 0, 0), new AxisAngle4f(1, 0, 0, 0), new Vector3f(3, 3, 3));
        // Must run after blocks is filled; it records each block's starting position and
        // orientation.
        blockSnapshots = snapshot();
    }

    /**
     * Each block is drawn with one of three shared sticker meshes. For each sticker, the mesh is
     * transformed to the block, given that sticker's colour and drawn, in that order, because the
     * next sticker reuses the same mesh. innerCore is drawn after all blocks.
     */
    public void render(Camera camera) {
        for (Map.Entry<String, Block> entry : blocks.entrySet()) {
            Block block = entry.getValue();
            // One colour draws one sticker, two draw two, and more draw three, so colors must
            // be at least that long.
            if (block.colorCount == 1) {
                block.applyTransform(block.node, Block.centerSticker, block.origin, block.firstSticker);
                Block.centerSticker.color = block.colors[0];
                camera.draw(Block.centerSticker);
            } else if (block.colorCount == 2) {
                block.applyTransform(block.node, Block.edgeSticker, block.origin, block.firstSticker);
                Block.edgeSticker.color = block.colors[0];
                camera.draw(Block.edgeSticker);
                block.applyTransform(block.node, Block.edgeSticker, block.origin, block.edgeSecondSticker);
                Block.edgeSticker.color = block.colors[1];
                camera.draw(Block.edgeSticker);
            } else {
                block.applyTransform(block.node, Block.cornerSticker, block.origin, block.firstSticker);
                Block.cornerSticker.color = block.colors[0];
                camera.draw(Block.cornerSticker);
                block.applyTransform(block.node, Block.cornerSticker, block.origin, block.cornerSecondSticker);
                Block.cornerSticker.color = block.colors[1];
                camera.draw(Block.cornerSticker);
                block.applyTransform(block.node, Block.cornerSticker, block.origin, block.cornerThirdSticker);
                Block.cornerSticker.color = block.colors[2];
                camera.draw(Block.cornerSticker);
            }
            
        }
        camera.draw(innerCore);
    }

    /**
     * keys is sorted in place, so the caller's array is reordered. For example,
     * colorsFor("yellow", "red") sorts the keys to red, yellow and looks up "red-yellow". A
     * combination with no block makes blocks.get return null, and block.node then throws
     * NullPointerException. The result maps each of the block's colour names to the axis faceAxis
     * reports for that colour.
     */
    public StateSnapshot colorsFor(String... keys) {
        int limit;
        int i;
        Arrays.sort(keys);
        String blockKey = keys[0];
        for (i = 1; i < keys.length; i++) {
            blockKey = blockKey + "-" + keys[i];
        }
        Block block = blocks.get(blockKey);
        StateSnapshot result = new StateSnapshot(block.node.center);
        limit = 0;
        // Only the first colorCount colours are read.
        while (limit < block.colorCount) {
            String colorTag = colorNames.get(block.colors[limit]);
            Vector3f axis = block.faceAxis(block.colors[limit]);
            result.directions.put(colorTag, axis);
            limit++;
        }
        return result;
    }

    /**
     * Compares each coordinate with nearlyEqual rather than ==. Returns the first block found at
     * that spot, or null if none is there.
     */
    public Block findBlockAt(float x, float y, float z) {
        Block result = null;
        for (Map.Entry<String, Block> entry : blocks.entrySet()) {
            Block block = entry.getValue();
            Point3f pos = block.node.center;
            if (pos == null || !GameUtils.nearlyEqual(pos.x, x) || !GameUtils.nearlyEqual(pos.y, y) || !GameUtils.nearlyEqual(pos.z, z)) {
                continue;
            }
            result = block;
            break;
        }
        return result;
    }

    /**
     * The vector is normalized, so only its direction counts. A block is kept when its centre's
     * dot product with that direction is within 0.1 of targetDot. For example, (0, 0, 2) becomes
     * (0, 0, 1), and targetDot 1 keeps the nine blocks with z = 1.
     */
    public ArrayList<Block> collectBlocks(float vx, float vy, float vz, float targetDot) {
        float dot;
        layerMatches.clear();
        layerNormal.set(vx, vy, vz);
        layerNormal.normalize();
        for (Map.Entry<String, Block> entry : blocks.entrySet()) {
            Block block = entry.getValue();
            blockPosition.set(block.node.center);
            dot = layerNormal.dot(blockPosition);
            if (Math.abs(dot - targetDot) < 0.1f) {
                layerMatches.add(block);
            }
        }
        return layerMatches;
    }

    // Returns how many solving stages are complete, from 0 to 6.
    public int checkProgress() {
        int stage;
        int idx;
        // Stage 0 unless all four white edge blocks match their centres; stage 1 when the edges
        // match but a white corner does not.
        if (matches("white", "red") && matches("white", "blue") && matches("white", "orange") && matches("white", "green")) {
            if (matches("white", "red", "blue") && matches("white", "blue", "orange") && matches("white", "orange", "green") && matches("white", "green", "red")) {
                stage = 2;
                // Checks the four middle-layer edges; if one fails, the result stays 2.
                if (matches("red", "blue") && matches("blue", "orange") && matches("orange", "green") && matches("green", "red")) {
                    boolean mirrored;
                    // yellowFace is the yellow centre's own face axis, and the layer at dot 1
                    // along it is the layer holding that centre. plane.get reads indices 0 to 8,
                    // so this layer must hold at least nine blocks.
                    Vector3f yellowFace = colorsFor("yellow").directions.get("yellow");
                    ArrayList<Block> plane = collectBlocks(yellowFace.x, yellowFace.y, yellowFace.z, 1f);
                    idx = 0;
                    // mirrored becomes true only when all nine blocks show yellow along
                    // yellowFace; the first block that does not ends the loop, and the method
                    // returns 3.
                    while (true) {
                        if (idx >= 9) {
                            mirrored = true;
                            break;
                        }
                        if (!MathUtils.vectorsEqual(yellowFace, plane.get(idx).faceAxis(0xffffff00))) {
                            mirrored = false;
                            break;
                        }
                        idx++;
                    }
                    if (!mirrored) {
                        return 3;
                    }
                    stage = 4;
                    // Stage 5 needs the four yellow corners to match, and stage 6 also needs the
                    // four yellow edges.
                    if (matches("yellow", "red", "blue") && matches("yellow", "blue", "orange") && matches("yellow", "orange", "green") && matches("yellow", "green", "red")) {
                        stage = 5;
                        if (matches("yellow", "red") && matches("yellow", "blue") && matches("yellow", "orange") && matches("yellow", "green")) {
                            stage = 6;
                        }
                    }
                }
            } else {
                stage = 1;
            }
        } else {
            stage = 0;
        }
        return stage;
    }

    /**
     * Copies each centre and orientation into new objects, so later rotations of the blocks leave
     * the snapshot unchanged.
     */
    public HashMap<String, BlockSnapshot> snapshot() {
        HashMap<String, BlockSnapshot> map = new HashMap<String, BlockSnapshot>();
        for (Map.Entry<String, Block> entry : blocks.entrySet()) {
            String key = entry.getKey();
            Block block = entry.getValue();
            BlockSnapshot copy = new BlockSnapshot();
            copy.position = new Point3f(block.node.center);
            copy.orientation = new AxisAngle4f(block.node.axisAngle);
            map.put(key, copy);
        }
        return map;
    }

    /**
     * Makes 30 random turns. Each turn picks an axis slot and a sign and turns the outer layer at
     * dot 1 along that signed axis by 90, 180 or 270 degrees. For example, slot 1, sign -1 and
     * nextInt(3) = 1 turn the y = -1 layer by 180 degrees.
     */
    public void scramble() {
        int rot;
        Random rng = GameUtils.random;
        int op = 0;
        while (op < 30) {
            layerAxes[0] = 0;
            layerAxes[1] = 0;
            layerAxes[2] = 0;
            int slot = rng.nextInt(3);
            if (rng.nextInt(2) == 0) {
                rot = -1;
            } else {
                rot = 1;
            }
            layerAxes[slot] = rot;
            float amount = 90 * (rng.nextInt(3) + 1);
            rotateLayer(layerAxes[0], layerAxes[1], layerAxes[2], 1f, amount);
            op++;
        }
    }

    /**
     * Writes the saved values into each block's existing centre and orientation objects and then
     * recomputes its matrix. Every key in snapshots must exist in blocks, or block.node throws
     * NullPointerException. Blocks missing from snapshots keep their current state.
     */
    public void restore(HashMap<String, BlockSnapshot> snapshots) {
        for (Map.Entry<String, BlockSnapshot> entry : snapshots.entrySet()) {
            String key = entry.getKey();
            BlockSnapshot snap = entry.getValue();
            Block block = blocks.get(key);
            Mesh target = block.node;
            target.center.set(snap.position);
            target.updateMatrix();
            AxisAngle4f orientation = block.node.axisAngle;
            orientation.x = snap.orientation.x;
            orientation.y = snap.orientation.y;
            orientation.z = snap.orientation.z;
            orientation.angle = snap.orientation.angle;
            block.node.updateMatrix();
        }
    }

    // Parses a bracketed, comma-separated list such as "[1.0, 2.0]".
    public static float[] parseFloats(String array) {
        // Drops the first and last character and splits only on comma plus space. "[1.0, 2.0]"
        // gives [1.0, 2.0]. "[]" gives one empty part, so Float.parseFloat throws
        // NumberFormatException, and "1.0,2.0" without the space is parsed as a single number and
        // throws as well.
        String inner = array.substring(1, array.length() - 1);
        String[] parts = inner.split(", ");
        float[] values = new float[parts.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = Float.parseFloat(parts[i]);
        }
        return values;
    }

    // Face indices of the twelve side stickers around the y = 1 layer.
    public int[] getFaceIndices() {
        // All eight spots around the y = 1 layer must hold a block, since a null from findBlockAt
        // makes findFace throw. Entries 0 to 2 face +z, 3 to 5 face +x, 6 to 8 face -z and 9 to 11
        // face -x, going around the layer, so each corner block gives two entries.
        Block frontLeft = findBlockAt(-1, 1, 1);
        Block front = findBlockAt(0, 1, 1);
        Block frontRight = findBlockAt(1, 1, 1);
        Block right = findBlockAt(1, 1, 0);
        Block backRight = findBlockAt(1, 1, -1);
        Block back = findBlockAt(0, 1, -1);
        Block backLeft = findBlockAt(-1, 1, -1);
        Block left = findBlockAt(-1, 1, 0);
        int[] indices = new int[12];
        indices[0] = frontLeft.findFace(new Vector3f(0, 0, 1));
        indices[1] = front.findFace(new Vector3f(0, 0, 1));
        indices[2] = frontRight.findFace(new Vector3f(0, 0, 1));
        indices[3] = frontRight.findFace(new Vector3f(1, 0, 0));
        indices[4] = right.findFace(new Vector3f(1, 0, 0));
        indices[5] = backRight.findFace(new Vector3f(1, 0, 0));
        indices[6] = backRight.findFace(new Vector3f(0, 0, -1));
        indices[7] = back.findFace(new Vector3f(0, 0, -1));
        indices[8] = backLeft.findFace(new Vector3f(0, 0, -1));
        indices[9] = backLeft.findFace(new Vector3f(-1, 0, 0));
        indices[10] = left.findFace(new Vector3f(-1, 0, 0));
        indices[11] = frontLeft.findFace(new Vector3f(-1, 0, 0));
        return indices;
    }

    /**
     * actual is the block made of all the labels. Each of its colours must point the same way as
     * the one-colour centre of that colour. colorsFor sorts labels in place, so the loop walks the
     * sorted order. For example, matches("white", "red") checks the red-white block's red sticker
     * against the red centre and its white sticker against the white centre.
     */
    public boolean matches(String... labels) {
        StateSnapshot actual = colorsFor(labels);
        StateSnapshot expected = null;
        int idx = 0;
        while (idx < labels.length) {
            expected = colorsFor(labels[idx]);
            if (MathUtils.vectorsEqual(actual.directions.get(labels[idx]), expected.directions.get(labels[idx])) == false) {
                return false;
            }
            idx++;
        }
        return true;
    }

    /**
     * A near-zero angle returns at once. Otherwise all 26 blocks turn about the same axis, with
     * the pivot set to the axis components.
     */
    public void rotateAll(float ax, float ay, float az, float angle) {
        if (GameUtils.nearlyEqual(angle, 0f)) {
            return;
        }
        for (Map.Entry<String, Block> entry : blocks.entrySet()) {
            Block block = entry.getValue();
            axisVec.set(ax, ay, az);
            pivot.set(ax, ay, az);
            block.node.rotateAbout(axisVec, pivot, angle);
        }
    }

    /**
     * A near-zero angle returns before any layer is collected. Only blocks whose centre has dot
     * product targetDot with the axis turn; the pivot is set to the axis components, as in
     * rotateAll.
     */
    public void rotateLayer(float ax, float ay, float az, float targetDot, float angle) {
        if (GameUtils.nearlyEqual(angle, 0f)) {
            return;
        }
        ArrayList<Block> layer = collectBlocks(ax, ay, az, targetDot);
        for (Block block : layer) {
            axisVec.set(ax, ay, az);
            pivot.set(ax, ay, az);
            block.node.rotateAbout(axisVec, pivot, angle);
        }
    }

    /**
     * An inner class, so each instance belongs to a CubeState. The constructor creates a single
     * one and keeps it in hit.
     */
    public final class Hit {
        public Point3f point;
        public float distance;
        public Vector3f normal;

        public Hit() {
            point = new Point3f();
            normal = new Vector3f();
        }
    }

    /**
     * Built by snapshot with copied values and read back by restore.
     */
    public static final class BlockSnapshot {
        public Point3f position;
        public AxisAngle4f orientation;
    }

}
