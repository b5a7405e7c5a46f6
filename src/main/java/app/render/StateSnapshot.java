package app.render;

import math3d.Point3;
import math3d.Vector3;

import java.util.HashMap;
import java.util.Map;

public final class StateSnapshot {
    public Point3 cubeState;
    public HashMap<String, Vector3> tags;

    public StateSnapshot(Point3 cubeState) {
        this.cubeState = cubeState;
        tags = new HashMap<>();
    }

    @Override
    public final String toString() {
        // The cube state comes first, then "|key value" per tag; tag order follows the HashMap and
        // is not fixed.
        String text = "" + cubeState;
        for (Map.Entry<String, Vector3> entry : tags.entrySet()) {
            text = text + "|" + entry.getKey() + " " + entry.getValue();
        }

        return text;
    }
}
