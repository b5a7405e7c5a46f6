package app.render;

/**
 * Shared scratch values. Any holder may overwrite them, so copy results out before calling other
 * code that uses them.
 */
public final class Scratch {
    public math3d.Point3 scratchA = new math3d.Point3(), scratchB = new math3d.Point3(), scratchC = new math3d.Point3();
    public math3d.Vector3 scratchVecA = new math3d.Vector3(), scratchVecB = new math3d.Vector3(), scratchVecC = new math3d.Vector3();
}
