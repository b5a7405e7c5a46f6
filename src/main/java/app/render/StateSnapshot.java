package app.render;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

import java.util.HashMap;
import java.util.Map;

public final class StateSnapshot {
    public Point3f position;
    public HashMap<String, Vector3f> directions;

    public StateSnapshot(Point3f position) {
        this.position = position;
        directions = new HashMap<>();
    }

    @Override
    public final String toString() {
        // The position comes first, then "|key value" per direction; their order follows the HashMap and
        // is not fixed.
        String text = "" + position;
        for (Map.Entry<String, Vector3f> entry : directions.entrySet()) {
            text = text + "|" + entry.getKey() + " " + entry.getValue();
        }

        return text;
    }
}
