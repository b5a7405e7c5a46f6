package app.render;

import android.opengl.Matrix;

import java.util.ResourceBundle;

import javax.vecmath.Matrix4f;
import javax.vecmath.Quat4f;
import javax.vecmath.SingularMatrixException;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

/**
 * Model with a position, a rotation and a scale, kept as an OpenGL model
 * matrix.
 */
public abstract class ModelView {

    /** Model matrix in OpenGL's column-major order. */
    public float[] modelMatrix;

    public int type;
    public AxisAngle4f axisAngle;
    /** Rotation as a quaternion, used to build the model matrix. */
    public Quat4f rotation;
    public Point3f center;
    public Vector3f scale;
    public Vector3f translation;
    /**
     * When set, copied into the model matrix in place of center and rotation.
     */
    public Matrix4f parent;
    public Matrix4f transformMatrix;

    /**
     * Constructs a model view with the given parameters.
     * @param type Model type.
     * @param center Center point for model transformation matrix.
     * @param rotationDegrees Rotation axis and angle in degrees.
     * @param scale Scale factors applied to the model matrix.
     */
    public ModelView(int type, Point3f center, AxisAngle4f rotationDegrees, Vector3f scale) {
        modelMatrix = new float[16];
        rotation = new Quat4f();
        translation = new Vector3f();
        transformMatrix = new Matrix4f();
        currentRotation = new Quat4f();
        stepRotation = new Quat4f();
        inverseRotation = new Matrix4f();
        rotationStep = new AxisAngle4f();
        zeroTranslation = new Vector3f(0f,0f,0f);
        offset = new Vector3f();
        rotatedOffset = new Point3f();
        pivot = new Vector3f();

        this.type = type;
        this.center = center;
        this.scale = scale;
        AxisAngle4f rotation = new AxisAngle4f(rotationDegrees.x, rotationDegrees.y, rotationDegrees.z, (float)Math.toRadians(rotationDegrees.angle));
        this.axisAngle = rotation;
        updateMatrix();
    }

    public abstract void combine(float[] projectionMatrix, float[] viewMatrix, float[] rotationMatrix);

    /**
     * Changes to center, axisAngle or scale reach modelMatrix only when this runs.
     */
    public final void updateMatrix() {
        if (parent != null) {
            for (int column = 0; column < 4; ++column) {
                for (int row = 0; row < 4; ++row) {
                    // The parent's q, r, s, t land at indexes 0, 4, 8, 12, the same layout as the
                    // else branch.
                    modelMatrix[column + 4 * row] = matrixComponent(parent, row, column);
                }
            }
        } else {
            // The rotation is rebuilt from axisAngle and combined with the center's
            // translation.
            translation.set(center);
            rotation.set(axisAngle);
            transformMatrix.set(rotation, translation, 1f);
            modelMatrix[0] = transformMatrix.m00;
            modelMatrix[1] = transformMatrix.m10;
            modelMatrix[2] = transformMatrix.m20;
            modelMatrix[3] = transformMatrix.m30;

            modelMatrix[4] = transformMatrix.m01;
            modelMatrix[5] = transformMatrix.m11;
            modelMatrix[6] = transformMatrix.m21;
            modelMatrix[7] = transformMatrix.m31;

            modelMatrix[8] = transformMatrix.m02;
            modelMatrix[9] = transformMatrix.m12;
            modelMatrix[10] = transformMatrix.m22;
            modelMatrix[11] = transformMatrix.m32;

            modelMatrix[12] = transformMatrix.m03;
            modelMatrix[13] = transformMatrix.m13;
            modelMatrix[14] = transformMatrix.m23;
            modelMatrix[15] = transformMatrix.m33;
        }
        // Matrix.scaleM scales the first three columns, so the scale applies in model space,
        // before rotation and translation, on both branches.
        Matrix.scaleM(modelMatrix, 0, scale.x, scale.y, scale.z);
    }

    /**
     * Returns the cell of the given matrix indicated by the given row and
     * column.
     * @param matrix four-by-four matrix
     * @param row row index
     * @param column column index
     * @return the value of the given element of the matrix
     */
    private float matrixComponent(Matrix4f matrix, int row, int column) {
        // Column picks a group of four fields and row picks one within it. Any index outside 0 to
        // 3 throws.
        return (((column == 0) ? ((row == 0) ? matrix.m00 : ((row == 1) ? matrix.m01 :
                ((row == 2) ? matrix.m02 : ((row == 3) ? matrix.m03 : failRowColumn())))) :
                ((column == 1) ? ((row == 0) ? matrix.m10 : ((row == 1) ? matrix.m11 :
                        ((row == 2) ? matrix.m12 : ((row == 3) ? matrix.m13 : failRowColumn())))) :
                        ((column == 2) ? ((row == 0) ? matrix.m20 : ((row == 1) ? matrix.m21 :
                                ((row == 2) ? matrix.m22 : ((row == 3) ? matrix.m23 : failRowColumn())))) :
                                ((column == 3) ? ((row == 0) ? matrix.m30 : ((row == 1) ? matrix.m31 :
                                        ((row == 2) ? matrix.m32 : ((row == 3) ? matrix.m33 : failRowColumn())))) :
                                        failRowColumn())))));
    }

    /**
     * Throws an exception to indicate a matrix operation on a small matrix
     * was performed outside the bounds of the small matrix.
     *
     * @return value to fit the regular operation syntax as it never returns
     */
    private float failRowColumn() {
        throw new ArrayIndexOutOfBoundsException(vecmathString("Matrix4f1"));
    }

    /**
     * Looks up one of vecmath's exception messages, as vecmath's own Matrix4f does.
     */
    private static String vecmathString(String key) {
        return ResourceBundle.getBundle("javax.vecmath.ExceptionStrings").getString(key);
    }

    /** current rotation as a quaternion while rotating */
    public Quat4f currentRotation;
    /** temporary quaternion used during rotation */
    public Quat4f stepRotation;
    /** inverse of the current rotation, used to bring the axis into model space */
    public Matrix4f inverseRotation;
    /** rotation step as an axis and an angle */
    public AxisAngle4f rotationStep;
    /** zero translation for the rotation matrix */
    public Vector3f zeroTranslation;
    /** offset of the point from the center, its rotated form and its negation */
    public Vector3f offset;
    public Point3f rotatedOffset;
    public Vector3f pivot;

    /**
     * Rotates the view about the given point around the given axis. The axis
     * is normalized and changed in place.
     *
     * @param axis axis of rotation
     * @param point center of rotation
     * @param angle angle to rotate by (in degrees)
     */
    public final void rotateAbout(Vector3f axis, Point3f point, float angle) {
        // The center moves onto the point before the rotation and moves back by pivot afterwards.
        offset.set(point.x - center.x, point.y - center.y, point.z - center.z);
        axis.normalize();
        float scalar = offset.dot(axis);
        MathUtils.tmpAxis.set(axis);
        MathUtils.tmpAxis.normalize();
        MathUtils.tmpAxis.scale(scalar);
        offset.sub(MathUtils.tmpAxis);
        rotatedOffset.set(offset);
        MathUtils.rotateVector(rotatedOffset, axis, angle);
        pivot.set(rotatedOffset);
        pivot.scale(-1.0F);
        center.x = center.x + offset.x;
        center.y = center.y + offset.y;
        center.z = center.z + offset.z;
        updateMatrix();
        this.currentRotation.set(axisAngle);
        inverseRotation.set(this.currentRotation, zeroTranslation, 1f);

        // invert the rotation matrix by LU decomposition with partial pivoting
        double[] lu = new double[16];
        double[] inverse = new double[16];
        int[] pivots = new int[4];
        lu[0] = inverseRotation.m00;
        lu[1] = inverseRotation.m01;
        lu[2] = inverseRotation.m02;
        lu[3] = inverseRotation.m03;
        lu[4] = inverseRotation.m10;
        lu[5] = inverseRotation.m11;
        lu[6] = inverseRotation.m12;
        lu[7] = inverseRotation.m13;
        lu[8] = inverseRotation.m20;
        lu[9] = inverseRotation.m21;
        lu[10] = inverseRotation.m22;
        lu[11] = inverseRotation.m23;
        lu[12] = inverseRotation.m30;
        lu[13] = inverseRotation.m31;
        lu[14] = inverseRotation.m32;
        lu[15] = inverseRotation.m33;
        double[] rowScale = new double[4];
        boolean decomposed = false;
        decomposition: {
            int index = 0;
            for (int row = 0; row < 4; row++) {
                double largest = 0.0;
                for (int column = 0; column < 4; column++) {
                    double abs = Math.abs(lu[index++]);
                    if (abs > largest) {
                        largest = abs;
                    }
                }
                // An all-zero row makes the matrix singular, so decomposition stops and the
                // exception below is thrown.
                if (largest == 0.0) {
                    break decomposition;
                }
                rowScale[row] = 1.0 / largest;
            }
            for (int column = 0; column < 4; column++) {
                // Fills the upper-triangular entries above the diagonal for this column.
                for (int row = 0; row < column; row++) {
                    double sum = lu[row * 4 + column];
                    for (int k = 0; k < row; k++) {
                        sum -= lu[row * 4 + k] * lu[k * 4 + column];
                    }
                    lu[row * 4 + column] = sum;
                }
                double largest = 0.0;
                int pivotRow = -1;
                // The pivot is chosen by scaled magnitude. Because of >=, the later row wins a
                // tie.
                for (int row = column; row < 4; row++) {
                    double sum = lu[row * 4 + column];
                    for (int k = 0; k < column; k++) {
                        sum -= lu[row * 4 + k] * lu[k * 4 + column];
                    }
                    lu[row * 4 + column] = sum;
                    double weighted = Math.abs(sum) * rowScale[row];
                    if (weighted >= largest) {
                        pivotRow = row;
                        largest = weighted;
                    }
                }
                // weighted is never negative and largest starts at 0, so this is reached only when
                // every weighted value is NaN.
                if (pivotRow < 0) {
                    throw new RuntimeException(vecmathString("Matrix4f13"));
                }
                if (column != pivotRow) {
                    for (int k = 0; k < 4; k++) {
                        double swap = lu[pivotRow * 4 + k];
                        lu[pivotRow * 4 + k] = lu[column * 4 + k];
                        lu[column * 4 + k] = swap;
                    }
                    // Only the moved-down row needs its scale. The pivot row's old scale is never
                    // read again, because later scans start below this column.
                    rowScale[pivotRow] = rowScale[column];
                }
                // The recorded swaps are replayed during substitution.
                pivots[column] = pivotRow;
                double diagonal = lu[column * 4 + column];
                if (diagonal == 0.0) {
                    break decomposition;
                }
                // L has an implicit unit diagonal, so entries below it are divided by the pivot.
                // Column 3 has none below.
                if (column != 3) {
                    double factor = 1.0 / diagonal;
                    for (int row = column + 1; row < 4; row++) {
                        lu[row * 4 + column] *= factor;
                    }
                }
            }
            decomposed = true;
        }
        if (!decomposed) {
            throw new SingularMatrixException(vecmathString("Matrix4f12"));
        }
        for (int i = 0; i < 16; i++) {
            inverse[i] = 0.0;
        }
        inverse[0] = 1.0;
        inverse[5] = 1.0;
        inverse[10] = 1.0;
        inverse[15] = 1.0;
        // Solving against each column of the identity yields the inverse one column at a time.
        for (int column = 0; column < 4; column++) {
            int firstNonZero = -1;
            // Forward substitution applies the row swaps first. Sums start at the first nonzero
            // entry, since earlier terms are zero.
            for (int row = 0; row < 4; row++) {
                int permuted = pivots[row] * 4 + column;
                double sum = inverse[permuted];
                inverse[permuted] = inverse[row * 4 + column];
                if (firstNonZero >= 0) {
                    for (int k = firstNonZero; k <= row - 1; k++) {
                        sum -= lu[row * 4 + k] * inverse[k * 4 + column];
                    }
                } else if (sum != 0.0) {
                    firstNonZero = row;
                }
                inverse[row * 4 + column] = sum;
            }
            // Back substitution is unrolled. lu[15], lu[10], lu[5] and lu[0] are the diagonal of
            // U.
            double fourth = inverse[column + 12] /= lu[15];
            double third = inverse[column + 8] = (inverse[column + 8] - lu[11] * fourth) / lu[10];
            double second = inverse[column + 4] = (inverse[column + 4] - lu[6] * third - lu[7] * inverse[column + 12]) / lu[5];
            inverse[column] = (inverse[column] - lu[1] * second - lu[2] * inverse[column + 8] - lu[3] * inverse[column + 12]) / lu[0];
        }
        inverseRotation.m00 = (float) inverse[0];
        inverseRotation.m01 = (float) inverse[1];
        inverseRotation.m02 = (float) inverse[2];
        inverseRotation.m03 = (float) inverse[3];
        inverseRotation.m10 = (float) inverse[4];
        inverseRotation.m11 = (float) inverse[5];
        inverseRotation.m12 = (float) inverse[6];
        inverseRotation.m13 = (float) inverse[7];
        inverseRotation.m20 = (float) inverse[8];
        inverseRotation.m21 = (float) inverse[9];
        inverseRotation.m22 = (float) inverse[10];
        inverseRotation.m23 = (float) inverse[11];
        inverseRotation.m30 = (float) inverse[12];
        inverseRotation.m31 = (float) inverse[13];
        inverseRotation.m32 = (float) inverse[14];
        inverseRotation.m33 = (float) inverse[15];

        float x = axis.x;
        float y = axis.y;
        float z = axis.z;
        // Only the upper 3x3 is used, since a direction ignores translation.
        axis.x = inverseRotation.m00 * x + inverseRotation.m01 * y + inverseRotation.m02 * z;
        axis.y = inverseRotation.m10 * x + inverseRotation.m11 * y + inverseRotation.m12 * z;
        axis.z = inverseRotation.m20 * x + inverseRotation.m21 * y + inverseRotation.m22 * z;
        rotationStep.x = axis.x;
        rotationStep.y = axis.y;
        rotationStep.z = axis.z;
        rotationStep.angle = (float) Math.toRadians(angle);
        stepRotation.set(rotationStep);

        // multiply the current rotation by the rotation step
        float aw = this.currentRotation.w;
        float bw = stepRotation.w;
        float ax = this.currentRotation.x;
        float bx = stepRotation.x;
        float ay = this.currentRotation.y;
        float by = stepRotation.y;
        float az = this.currentRotation.z;
        float bz = stepRotation.z;
        this.currentRotation.z = ax * by + (bw * az + aw * bz) - ay * bx;
        this.currentRotation.w = aw * bw - ax * bx - ay * by - az * bz;
        this.currentRotation.x = ay * bz + (bw * ax + aw * bx) - az * by;
        this.currentRotation.y = az * bx + (bw * ay + aw * by - ax * bz);

        // convert the quaternion back to an axis and an angle
        float qx = this.currentRotation.x;
        float qy = this.currentRotation.y;
        float qz = this.currentRotation.z;
        double lengthSquared = qz * qz + (qy * qy + qx * qx);
        float newAngle;
        // A squared length at or below 1e-6 (|v| about 0.001) is treated as no rotation, with a
        // default axis of (0,1,0).
        if (lengthSquared > 1e-06) {
            double length = Math.sqrt(lengthSquared);
            double reciprocal = 1.0 / length;
            axisAngle.x = (float) (this.currentRotation.x * reciprocal);
            axisAngle.y = (float) (this.currentRotation.y * reciprocal);
            axisAngle.z = (float) (this.currentRotation.z * reciprocal);
            newAngle = (float) (Math.atan2(length, this.currentRotation.w) * 2.0);
        } else {
            newAngle = 0.0F;
            axisAngle.x = 0.0F;
            axisAngle.y = 1.0F;
            axisAngle.z = 0.0F;
        }
        axisAngle.angle = newAngle;
        updateMatrix();
        center.x = center.x + pivot.x;
        center.y = center.y + pivot.y;
        center.z = center.z + pivot.z;
        updateMatrix();
    }

}
