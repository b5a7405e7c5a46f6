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
    public AxisAngle4f rotationQuat;
    /** Rotation as a quaternion, used to build the model matrix. */
    public Quat4f rotation;
    public Point3f center;
    public Vector3f origin;
    public Vector3f translation;
    /**
     * When set, copied into the model matrix in place of center and rotation.
     */
    public Matrix4f parent;
    public Matrix4f tempVector;

    /**
     * Constructs a model view with the given parameters.
     * @param type Model type.
     * @param center Center point for model transformation matrix.
     * @param camera Rotation axis and angle in degrees.
     * @param origin Scale factors applied to the model matrix.
     */
    public ModelView(int type, Point3f center, AxisAngle4f camera, Vector3f origin) {
        modelMatrix = new float[16];
        rotation = new Quat4f();
        translation = new Vector3f();
        tempVector = new Matrix4f();
        axis = new Quat4f();
        quaternionTemp = new Quat4f();
        viewMatrix = new Matrix4f();
        orientation = new AxisAngle4f();
        up = new Vector3f(0f,0f,0f);
        offset = new Vector3f();
        scale = new Point3f();
        pivot = new Vector3f();

        this.type = type;
        this.center = center;
        this.rotationQuat = rotationQuat;
        this.origin = origin;
        Point3f at = GameUtils.tmpVec1;
        AxisAngle4f rotation = new AxisAngle4f(camera.x, camera.y, camera.z, (float)Math.toRadians(camera.angle));
        this.rotationQuat = rotation;
        updateMatrix();
    }

    public abstract void combine(float[] matrix, float[] rotation, float[] origin);

    /**
     * Changes to center, rotationQuat or origin reach modelMatrix only when this runs.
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
            // The rotation is rebuilt from rotationQuat and combined with the center's
            // translation.
            translation.set(center);
            rotation.set(rotationQuat);
            tempVector.set(rotation, translation, 1f);
            modelMatrix[0] = tempVector.m00;
            modelMatrix[1] = tempVector.m10;
            modelMatrix[2] = tempVector.m20;
            modelMatrix[3] = tempVector.m30;

            modelMatrix[4] = tempVector.m01;
            modelMatrix[5] = tempVector.m11;
            modelMatrix[6] = tempVector.m21;
            modelMatrix[7] = tempVector.m31;

            modelMatrix[8] = tempVector.m02;
            modelMatrix[9] = tempVector.m12;
            modelMatrix[10] = tempVector.m22;
            modelMatrix[11] = tempVector.m32;

            modelMatrix[12] = tempVector.m03;
            modelMatrix[13] = tempVector.m13;
            modelMatrix[14] = tempVector.m23;
            modelMatrix[15] = tempVector.m33;
        }
        // Matrix.scaleM scales the first three columns, so the scale applies in model space,
        // before rotation and translation, on both branches.
        Matrix.scaleM(modelMatrix, 0, origin.x, origin.y, origin.z);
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
    public Quat4f axis;
    /** temporary quaternion used during rotation */
    public Quat4f quaternionTemp;
    /** inverse of the current rotation, used to bring the axis into model space */
    public Matrix4f viewMatrix;
    /** rotation step as an axis and an angle */
    public AxisAngle4f orientation;
    /** zero translation for the rotation matrix */
    public Vector3f up;
    /** offset of the point from the center, its rotated form and its negation */
    public Vector3f offset;
    public Point3f scale;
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
        float[] matrix = MathUtils.tmpMatrix;
        axis.normalize();
        float scalar = offset.dot(axis);
        MathUtils.tmpAxis.set(axis);
        MathUtils.tmpAxis.normalize();
        MathUtils.tmpAxis.scale(scalar);
        offset.sub(MathUtils.tmpAxis);
        scale.set(offset);
        MathUtils.rotateVector(scale, axis, angle);
        pivot.set(scale);
        pivot.scale(-1.0F);
        center.x = center.x + offset.x;
        center.y = center.y + offset.y;
        center.z = center.z + offset.z;
        updateMatrix();
        this.axis.set(rotationQuat);
        viewMatrix.set(this.axis, up, 1f);

        // invert the rotation matrix by LU decomposition with partial pivoting
        double[] lu = new double[16];
        double[] inverse = new double[16];
        int[] pivots = new int[4];
        lu[0] = viewMatrix.m00;
        lu[1] = viewMatrix.m01;
        lu[2] = viewMatrix.m02;
        lu[3] = viewMatrix.m03;
        lu[4] = viewMatrix.m10;
        lu[5] = viewMatrix.m11;
        lu[6] = viewMatrix.m12;
        lu[7] = viewMatrix.m13;
        lu[8] = viewMatrix.m20;
        lu[9] = viewMatrix.m21;
        lu[10] = viewMatrix.m22;
        lu[11] = viewMatrix.m23;
        lu[12] = viewMatrix.m30;
        lu[13] = viewMatrix.m31;
        lu[14] = viewMatrix.m32;
        lu[15] = viewMatrix.m33;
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
        viewMatrix.m00 = (float) inverse[0];
        viewMatrix.m01 = (float) inverse[1];
        viewMatrix.m02 = (float) inverse[2];
        viewMatrix.m03 = (float) inverse[3];
        viewMatrix.m10 = (float) inverse[4];
        viewMatrix.m11 = (float) inverse[5];
        viewMatrix.m12 = (float) inverse[6];
        viewMatrix.m13 = (float) inverse[7];
        viewMatrix.m20 = (float) inverse[8];
        viewMatrix.m21 = (float) inverse[9];
        viewMatrix.m22 = (float) inverse[10];
        viewMatrix.m23 = (float) inverse[11];
        viewMatrix.m30 = (float) inverse[12];
        viewMatrix.m31 = (float) inverse[13];
        viewMatrix.m32 = (float) inverse[14];
        viewMatrix.m33 = (float) inverse[15];

        float x = axis.x;
        float y = axis.y;
        float z = axis.z;
        // Only the upper 3x3 is used, since a direction ignores translation.
        axis.x = viewMatrix.m00 * x + viewMatrix.m01 * y + viewMatrix.m02 * z;
        axis.y = viewMatrix.m10 * x + viewMatrix.m11 * y + viewMatrix.m12 * z;
        axis.z = viewMatrix.m20 * x + viewMatrix.m21 * y + viewMatrix.m22 * z;
        Point3f tmp = GameUtils.tmpVec1;
        orientation.x = axis.x;
        orientation.y = axis.y;
        orientation.z = axis.z;
        orientation.angle = (float) Math.toRadians(angle);
        quaternionTemp.set(orientation);

        // multiply the current rotation by the rotation step
        float aw = this.axis.w;
        float bw = quaternionTemp.w;
        float ax = this.axis.x;
        float bx = quaternionTemp.x;
        float ay = this.axis.y;
        float by = quaternionTemp.y;
        float az = this.axis.z;
        float bz = quaternionTemp.z;
        this.axis.z = ax * by + (bw * az + aw * bz) - ay * bx;
        this.axis.w = aw * bw - ax * bx - ay * by - az * bz;
        this.axis.x = ay * bz + (bw * ax + aw * bx) - az * by;
        this.axis.y = az * bx + (bw * ay + aw * by - ax * bz);

        // convert the quaternion back to an axis and an angle
        float qx = this.axis.x;
        float qy = this.axis.y;
        float qz = this.axis.z;
        double lengthSquared = qz * qz + (qy * qy + qx * qx);
        float newAngle;
        // A squared length at or below 1e-6 (|v| about 0.001) is treated as no rotation, with a
        // default axis of (0,1,0).
        if (lengthSquared > 1e-06) {
            double length = Math.sqrt(lengthSquared);
            double reciprocal = 1.0 / length;
            rotationQuat.x = (float) (this.axis.x * reciprocal);
            rotationQuat.y = (float) (this.axis.y * reciprocal);
            rotationQuat.z = (float) (this.axis.z * reciprocal);
            newAngle = (float) (Math.atan2(length, this.axis.w) * 2.0);
        } else {
            newAngle = 0.0F;
            rotationQuat.x = 0.0F;
            rotationQuat.y = 1.0F;
            rotationQuat.z = 0.0F;
        }
        rotationQuat.angle = newAngle;
        updateMatrix();
        center.x = center.x + pivot.x;
        center.y = center.y + pivot.y;
        center.z = center.z + pivot.z;
        updateMatrix();
    }

}
