package app.render;

import android.opengl.Matrix;

/**
 * Model with a position, a rotation and a scale, kept as an OpenGL model
 * matrix.
 */
public abstract class ModelView {

    /** Model matrix in OpenGL's column-major order. */
    public float[] modelMatrix;

    public int type;
    public b7.a_2 rotationQuat;
    /** Rotation as a quaternion, used to build the model matrix. */
    public b7.e_2 rotation;
    public b7.d_2 center;
    public b7.j_2 origin;
    public b7.j_2 translation;
    /**
     * When set, copied into the model matrix in place of center and rotation.
     */
    public b7.b_2 parent;
    public b7.b_2 tempVector;

    /**
     * Constructs a model view with the given parameters.
     * @param type Model type.
     * @param center Center point for model transformation matrix.
     * @param camera Rotation axis and angle in degrees.
     * @param origin Scale factors applied to the model matrix.
     */
    public ModelView(int type, b7.d_2 center, b7.k_2 camera, b7.j_2 origin) {
        modelMatrix = new float[16];
        rotation = new b7.e_2();
        translation = new b7.j_2();
        tempVector = new b7.b_2();
        axis = new b7.e_2();
        quaternionTemp = new b7.e_2();
        viewMatrix = new b7.b_2();
        orientation = new b7.a_2();
        up = new b7.j_2(0f,0f,0f);
        offset = new b7.j_2();
        scale = new b7.d_2();
        pivot = new b7.j_2();

        this.type = type;
        this.center = center;
        this.rotationQuat = rotationQuat;
        this.origin = origin;
        b7.d_2 at = GameUtils.tmpVec1;
        b7.a_2 rotation = new b7.a_2(camera.q, camera.r, camera.s, (float)Math.toRadians(camera.t));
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
            translation.d(center);
            rotation.a(rotationQuat);
            tempVector.a(rotation, translation);
            modelMatrix[0] = tempVector.q;
            modelMatrix[1] = tempVector.u;
            modelMatrix[2] = tempVector.y;
            modelMatrix[3] = tempVector.C;

            modelMatrix[4] = tempVector.r;
            modelMatrix[5] = tempVector.v;
            modelMatrix[6] = tempVector.z;
            modelMatrix[7] = tempVector.D;

            modelMatrix[8] = tempVector.s;
            modelMatrix[9] = tempVector.w;
            modelMatrix[10] = tempVector.A;
            modelMatrix[11] = tempVector.E;

            modelMatrix[12] = tempVector.t;
            modelMatrix[13] = tempVector.x;
            modelMatrix[14] = tempVector.B;
            modelMatrix[15] = tempVector.F;
        }
        // Matrix.scaleM scales the first three columns, so the scale applies in model space,
        // before rotation and translation, on both branches.
        Matrix.scaleM(modelMatrix, 0, origin.q, origin.r, origin.s);
    }

    /**
     * Returns the cell of the given matrix indicated by the given row and
     * column.
     * @param matrix four-by-four matrix
     * @param row row index
     * @param column column index
     * @return the value of the given element of the matrix
     */
    private float matrixComponent(b7.b_2 matrix, int row, int column) {
        // Column picks a group of four fields and row picks one within it. Any index outside 0 to
        // 3 throws.
        return (((column == 0) ? ((row == 0) ? matrix.q : ((row == 1) ? matrix.r :
                ((row == 2) ? matrix.s : ((row == 3) ? matrix.t : failRowColumn())))) :
                ((column == 1) ? ((row == 0) ? matrix.u : ((row == 1) ? matrix.v :
                        ((row == 2) ? matrix.w : ((row == 3) ? matrix.x : failRowColumn())))) :
                        ((column == 2) ? ((row == 0) ? matrix.y : ((row == 1) ? matrix.z :
                                ((row == 2) ? matrix.A : ((row == 3) ? matrix.B : failRowColumn())))) :
                                ((column == 3) ? ((row == 0) ? matrix.C : ((row == 1) ? matrix.D :
                                        ((row == 2) ? matrix.E : ((row == 3) ? matrix.F : failRowColumn())))) :
                                        failRowColumn())))));
    }

    /**
     * Throws an exception to indicate a matrix operation on a small matrix
     * was performed outside the bounds of the small matrix.
     *
     * @return value to fit the regular operation syntax as it never returns
     */
    private float failRowColumn() {
        throw new ArrayIndexOutOfBoundsException(a4.a_2.e("Matrix4f1"));
    }

    /** current rotation as a quaternion while rotating */
    public b7.e_2 axis;
    /** temporary quaternion used during rotation */
    public b7.e_2 quaternionTemp;
    /** inverse of the current rotation, used to bring the axis into model space */
    public b7.b_2 viewMatrix;
    /** rotation step as an axis and an angle */
    public b7.a_2 orientation;
    /** zero translation for the rotation matrix */
    public b7.j_2 up;
    /** offset of the point from the center, its rotated form and its negation */
    public b7.j_2 offset;
    public b7.d_2 scale;
    public b7.j_2 pivot;

    /**
     * Rotates the view about the given point around the given axis. The axis
     * is normalized and changed in place.
     *
     * @param axis axis of rotation
     * @param point center of rotation
     * @param angle angle to rotate by (in degrees)
     */
    public final void rotateAbout(b7.j_2 axis, b7.d_2 point, float angle) {
        // The center moves onto the point before the rotation and moves back by pivot afterwards.
        offset.c(point.q - center.q, point.r - center.r, point.s - center.s);
        float[] matrix = MathUtils.tmpMatrix;
        axis.i();
        float scalar = offset.h(axis);
        MathUtils.tmpAxis.d(axis);
        MathUtils.tmpAxis.i();
        MathUtils.tmpAxis.b(scalar);
        offset.e(MathUtils.tmpAxis);
        scale.d(offset);
        MathUtils.rotateVector(scale, axis, angle);
        pivot.d(scale);
        pivot.b(-1.0F);
        center.q = center.q + offset.q;
        center.r = center.r + offset.r;
        center.s = center.s + offset.s;
        updateMatrix();
        this.axis.a(rotationQuat);
        viewMatrix.a(this.axis, up);

        // invert the rotation matrix by LU decomposition with partial pivoting
        double[] lu = new double[16];
        double[] inverse = new double[16];
        int[] pivots = new int[4];
        lu[0] = viewMatrix.q;
        lu[1] = viewMatrix.r;
        lu[2] = viewMatrix.s;
        lu[3] = viewMatrix.t;
        lu[4] = viewMatrix.u;
        lu[5] = viewMatrix.v;
        lu[6] = viewMatrix.w;
        lu[7] = viewMatrix.x;
        lu[8] = viewMatrix.y;
        lu[9] = viewMatrix.z;
        lu[10] = viewMatrix.A;
        lu[11] = viewMatrix.B;
        lu[12] = viewMatrix.C;
        lu[13] = viewMatrix.D;
        lu[14] = viewMatrix.E;
        lu[15] = viewMatrix.F;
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
                    throw new RuntimeException(a4.a_2.e("Matrix4f13"));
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
            throw new b7.f_2(a4.a_2.e("Matrix4f12"));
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
        viewMatrix.q = (float) inverse[0];
        viewMatrix.r = (float) inverse[1];
        viewMatrix.s = (float) inverse[2];
        viewMatrix.t = (float) inverse[3];
        viewMatrix.u = (float) inverse[4];
        viewMatrix.v = (float) inverse[5];
        viewMatrix.w = (float) inverse[6];
        viewMatrix.x = (float) inverse[7];
        viewMatrix.y = (float) inverse[8];
        viewMatrix.z = (float) inverse[9];
        viewMatrix.A = (float) inverse[10];
        viewMatrix.B = (float) inverse[11];
        viewMatrix.C = (float) inverse[12];
        viewMatrix.D = (float) inverse[13];
        viewMatrix.E = (float) inverse[14];
        viewMatrix.F = (float) inverse[15];

        float x = axis.q;
        float y = axis.r;
        float z = axis.s;
        // Only the upper 3x3 is used, since a direction ignores translation.
        axis.q = viewMatrix.q * x + viewMatrix.r * y + viewMatrix.s * z;
        axis.r = viewMatrix.u * x + viewMatrix.v * y + viewMatrix.w * z;
        axis.s = viewMatrix.y * x + viewMatrix.z * y + viewMatrix.A * z;
        b7.d_2 tmp = GameUtils.tmpVec1;
        orientation.q = axis.q;
        orientation.r = axis.r;
        orientation.s = axis.s;
        orientation.t = (float) Math.toRadians(angle);
        quaternionTemp.a(orientation);

        // multiply the current rotation by the rotation step
        float aw = this.axis.t;
        float bw = quaternionTemp.t;
        float ax = this.axis.q;
        float bx = quaternionTemp.q;
        float ay = this.axis.r;
        float by = quaternionTemp.r;
        float az = this.axis.s;
        float bz = quaternionTemp.s;
        this.axis.s = ax * by + (bw * az + aw * bz) - ay * bx;
        this.axis.t = aw * bw - ax * bx - ay * by - az * bz;
        this.axis.q = ay * bz + (bw * ax + aw * bx) - az * by;
        this.axis.r = az * bx + (bw * ay + aw * by - ax * bz);

        // convert the quaternion back to an axis and an angle
        float qx = this.axis.q;
        float qy = this.axis.r;
        float qz = this.axis.s;
        double lengthSquared = qz * qz + (qy * qy + qx * qx);
        float newAngle;
        // A squared length at or below 1e-6 (|v| about 0.001) is treated as no rotation, with a
        // default axis of (0,1,0).
        if (lengthSquared > 1e-06) {
            double length = Math.sqrt(lengthSquared);
            double reciprocal = 1.0 / length;
            rotationQuat.q = (float) (this.axis.q * reciprocal);
            rotationQuat.r = (float) (this.axis.r * reciprocal);
            rotationQuat.s = (float) (this.axis.s * reciprocal);
            newAngle = (float) (Math.atan2(length, this.axis.t) * 2.0);
        } else {
            newAngle = 0.0F;
            rotationQuat.q = 0.0F;
            rotationQuat.r = 1.0F;
            rotationQuat.s = 0.0F;
        }
        rotationQuat.t = newAngle;
        updateMatrix();
        center.q = center.q + pivot.q;
        center.r = center.r + pivot.r;
        center.s = center.s + pivot.s;
        updateMatrix();
    }

}
