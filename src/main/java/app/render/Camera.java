/*
 * Orbits an eye around a target to build viewMatrix, and keeps the model's orientation in
 * rotationMatrix, which drag gestures turn. draw hands the projection, view and rotation matrices
 * to a model, and screenToRay inverts that same product to turn a touch into a ray. screenToRay
 * needs projectionMatrix and the viewport fields filled in first. screenToRay and rotateBy both
 * write the scratch array tempMatrix.
 */
package app.render;

import android.opengl.Matrix;

import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

public final class Camera {

    public float[] viewMatrix = new float[16];

    public float[] projectionMatrix = new float[16];

    public float[] tempMatrix = new float[16];

    public int viewportX;

    public int viewportY;

    public int viewportWidth;

    public int viewportHeight;

    public Vector3f xAxis = new Vector3f(1, 0, 0);

    public Vector3f yAxis = new Vector3f(0, 1, 0);

    public Vector3f dragAxis = new Vector3f(1, 0, 0);

    public float[] mvpMatrix = new float[16];

    public float[] inverseMatrix = new float[16];

    public float[] nearClip = new float[4];

    public float[] farClip = new float[4];

    public float[] nearWorld = new float[4];

    public float[] farWorld = new float[4];

    public Point3f target = new Point3f(0, 0, 0);

    public Point3f eye = new Point3f();

    public float distance = 10;

    public float yaw = 0;

    public float pitch = 0;

    /**
     * Column-major 4x4 model orientation; each drag rotation is multiplied onto its left.
     */
    public float[] rotationMatrix;

    public Camera() {
        updateView();
        // Initial rotation matrix (represents the cube's orientation)
        rotationMatrix =
            new float[] {
                0.8894617f, -0.1663268f, 0.42566457f, 0, 0.010533451f,
                0.9386321f, 0.34475628f, 0, -0.45688438f, -0.30216426f, 0.8366308f, 0, 0, 0, 0, 1
            };
    }

    public final void draw(ModelView model) {
        model.combine(projectionMatrix, viewMatrix, rotationMatrix);
    }

    /**
     * Rebuilds viewMatrix from distance, yaw, pitch and target, so call it after changing any of
     * them. With distance 10 and both angles 0, the eye sits at target + (0, 0, 10).
     */
    public final void updateView() {
        eye.set(0, 0, 1);
        eye.scale(distance);
        MathUtils.rotateVector(eye, xAxis, yaw);
        MathUtils.rotateVector(eye, yAxis, pitch);
        eye.add(target);
        Matrix.setLookAtM(viewMatrix, 0,
            eye.x, eye.y, eye.z,
            target.x, target.y, target.z,
            0, 1, 0);
    }

    public final void rotateBy(float x, float y) {
        // Skips drags too small to matter, which also keeps setRotateM from getting a zero-length
        // axis.
        if (!GameUtils.nearlyEqual(x, 0) || !GameUtils.nearlyEqual(y, 0)) {
            dragAxis.set(x, y, 0);
            // The angle in degrees is 0.6 times the drag length, and the axis is the drag with x
            // and y swapped. A drag of (10, 0) turns the model 6 degrees about the y axis.
            float length = 0.6f * (float) Math.sqrt(dragAxis.x * dragAxis.x + dragAxis.y * dragAxis.y + dragAxis.z * dragAxis.z);

            Matrix.setRotateM(tempMatrix, 0, length, y, x, 0);
            // Pre-multiplying applies the new turn after the current orientation, so drags act in
            // view space whatever the model's pose.
            Matrix.multiplyMM(rotationMatrix, 0, tempMatrix, 0, rotationMatrix, 0);
        }
    }

    public final Ray screenToRay(float x, float y) {
        // Touch y grows downward but GL viewport y grows upward, so y is flipped against the
        // screen height.
        float screenY = GameUtils.screenHeight - y;

        // Maps the viewport to -1..1, and the denominator reduces to the viewport width. With
        // viewportX 0 and width 1080, x = 540 gives 0.
        float deviceX = -1 + 2 * (x - viewportX) / (viewportX + viewportWidth - viewportX);
        float deviceY = -1 + 2 * (screenY - viewportY) / (viewportY + viewportHeight - viewportY);

        // Touches outside the viewport return null, and callers must check for it.
        if (deviceX < -1 || deviceX > 1 || deviceY < -1 || deviceY > 1) {
            // Outside the viewport
            return null;
        }

        // Inverse of projection * view * model
        Matrix.multiplyMM(tempMatrix, 0, viewMatrix, 0, rotationMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, tempMatrix, 0);

        Matrix.invertM(inverseMatrix, 0, mvpMatrix, 0);

        // Ray cast from near plane to far plane
        nearClip[0] = deviceX;
        nearClip[1] = deviceY;
        // NDC z of -1 is the near plane.
        nearClip[2] = -1;
        nearClip[3] = 1;

        farClip[0] = deviceX;
        farClip[1] = deviceY;
        // Any point with the same NDC x and y lies on the same line of sight, so z = 0 is enough
        // to give the direction.
        farClip[2] = 0;
        farClip[3] = 1;

        Matrix.multiplyMV(nearWorld, 0, inverseMatrix, 0, nearClip, 0);
        Matrix.multiplyMV(farWorld, 0, inverseMatrix, 0, farClip, 0);

        // Perspective divide; only x, y and z are needed afterward.
        for (int i = 0; i < 3; i++) {
            nearWorld[i] /= nearWorld[3];
            farWorld[i] /= farWorld[3];
        }

        // Because the inverse includes rotationMatrix, the ray is in the model's own space, not
        // world space.
        Ray ray = new Ray();

        ray.origin.set(nearWorld[0], nearWorld[1], nearWorld[2]);
        ray.forward.set(farWorld[0] - nearWorld[0], farWorld[1] - nearWorld[1], farWorld[2] - nearWorld[2]);
        ray.forward.normalize();

        return ray;
    }

}
