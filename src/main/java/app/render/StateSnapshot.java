package app.render;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import java.util.HashMap;
import java.util.Map;

public final class StateSnapshot {
    public Point3f cubeState;
    public HashMap<String, Vector3f> tags;

    public StateSnapshot(Point3f cubeState) {
        this.cubeState = cubeState;
        tags = new HashMap<>();
    }

    @Override
    public final String toString() {
        // The cube state comes first, then "|key value" per tag; tag order follows the HashMap and
        // is not fixed.
        String text = "" + cubeState;
        for (Map.Entry<String, Vector3f> entry : tags.entrySet()) {
            text = text + "|" + entry.getKey() + " " + entry.getValue();
        }

        return text;
    }
}
