package app.render;

/**
 * Shared scratch values. Any holder may overwrite them, so copy results out before calling other
 * code that uses them.
 */
public final class Scratch {
    public app.Point3 scratchA = new app.Point3(), scratchB = new app.Point3(), scratchC = new app.Point3();
    public app.Vector3 scratchVecA = new app.Vector3(), scratchVecB = new app.Vector3(), scratchVecC = new app.Vector3();
}
