/*
 * Block places a Mesh node by a position and axis-angle and keeps up to three face colors whose
 * order fixes each face's axis. faceAxis maps a color to a local axis (y, z or x) and rotates it
 * by the node's current rotation. findFace runs that mapping in reverse, checking every color
 * against a given vector. applyTransform composes the node's transform with a sticker's offset and
 * degree rotation and writes the result, column-major, into another mesh's model matrix. The
 * matrix and vector fields are reused as working storage on each call rather than allocated per
 * frame.
 */
package app.render;

import android.opengl.Matrix;

import javax.vecmath.Matrix3f;
import javax.vecmath.Matrix4f;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

public final class Block {
    public Mesh node;
    /**
     * rotationMatrix, translation, stickerAxisAngle and localMatrix are overwritten on every
     * applyTransform call; modelMatrix keeps the last composed transform after it returns.
     */
    public Matrix3f rotationMatrix = new Matrix3f();
    public Vector3f translation = new Vector3f();
    public AxisAngle4f stickerAxisAngle = new AxisAngle4f();
    public Matrix4f localMatrix = new Matrix4f(), modelMatrix = new Matrix4f();
    public Point3f origin = new Point3f(0, 0, 0);
    /**
     * Each sticker rotation is axis x, y, z, then an angle in degrees; applyTransform converts it with
     * Math.toRadians.
     */
    public AxisAngle4f 
    	firstSticker = new AxisAngle4f(1, 0, 0, 0),
    	edgeSecondSticker = new AxisAngle4f(0, 1, 1, 180),
    	cornerSecondSticker = new AxisAngle4f(1, 1, 1, 120),
    	cornerThirdSticker = new AxisAngle4f(1, 1, 1, 240);
    /**
     * Index 0, 1 and 2 of colors select the y, z and x axes in faceAxis, so the order passed to
     * the constructor matters.
     */
    public int[] colors;
    public int colorCount;
    /**
     * Static, so these are shared by every Block.
     */
    public static Mesh centerSticker, edgeSticker, cornerSticker;

    public Block(Point3f position, AxisAngle4f angle, int... faces) {
        node = new Mesh(-1, position, angle, new Vector3f(1.0f, 1.0f, 1.0f));
        // The varargs array is kept as passed, not copied.
        colors = faces;
        // faceAxis reads colors[0] unchecked, so at least one face is required.
        colorCount = colors.length;
    }

    /**
     * Returns null when i matches no color. If a color appears twice, the earliest index decides
     * the axis: colors {3, 5} makes faceAxis(5) start from (0, 0, 1).
     */
    public final Vector3f faceAxis(int i) {
        Vector3f result = null;
        
        if (i == colors[0]){
        	result = new Vector3f(0, 1, 0);
        }else if (colorCount > 1 && i == colors[1]){
        	result = new Vector3f(0, 0, 1);
        }else if (colorCount > 2 && i == colors[2]){
        	result = new Vector3f(1, 0, 0);
        }else{
        	return null;
        }
            
        // rotate the axis by the node's current rotation
        AxisAngle4f rot = node.axisAngle;
        // Matrix.setRotateM takes degrees, while the node's axis-angle angle is in radians.
        float degrees = (float) Math.toDegrees(rot.angle);
        float[] in = MathUtils.tmpVector;
        in[0] = result.x;
        in[1] = result.y;
        in[2] = result.z;
        // The rotation matrix has no translation part, so w does not change x, y or z.
        in[3] = 1.0f;
        float[] rotation = MathUtils.tmpMatrix;
        Matrix.setRotateM(rotation, 0, degrees, rot.x, rot.y, rot.z);
        float[] out = MathUtils.tmpResult;
        Matrix.multiplyMV(out, 0, rotation, 0, in, 0);
        // The components are copied out of the MathUtils temporary array before the next call can
        // overwrite it.
        result.x = out[0];
        result.y = out[1];
        result.z = out[2];
        
        return result;
    }

    /**
     * Returns 0 when no face's rotated axis equals vec. Because faceAxis looks colors up by value,
     * duplicate colors all resolve to the first one's axis.
     */
    public final int findFace(Vector3f vec) {
        for (int n = 0; n < colorCount; ++n){
            if (MathUtils.vectorsEqual(faceAxis(colors[n]), vec)){
                return colors[n];
            }
        }
        
        return 0;
    }
    
    /**
     * Builds the node's matrix from rotation and position, then post-multiplies the local
     * transform, then copies the result into the mesh's model matrix column by column.
     */
    public final void applyTransform(Mesh node, Mesh mesh, Point3f offset, AxisAngle4f stickerRotation) {
        Point3f pos = node.center;
        AxisAngle4f angle = node.axisAngle;
        
        rotationMatrix.set(angle);
        translation.set(pos);       
        modelMatrix.set(rotationMatrix, translation, 1f);     
        
        // The values are copied into a field so the caller's sticker rotation keeps its degree
        // angle.
        stickerAxisAngle.x = stickerRotation.x;
        stickerAxisAngle.y = stickerRotation.y;
        stickerAxisAngle.z = stickerRotation.z;
        // Sticker rotations are in degrees, the node's axis-angle in radians.
        stickerAxisAngle.angle = (float) Math.toRadians(stickerRotation.angle);
        rotationMatrix.set(stickerAxisAngle);
        translation.set(offset);
        localMatrix.set(rotationMatrix, translation, 1f);

        // modelMatrix = modelMatrix * localMatrix
        Matrix4f left = modelMatrix, right = localMatrix;
        // All sixteen products are computed into locals first, because left is both read and
        // written and writing in place would feed new values into later rows.
        float m00 = left.m00 * right.m00 + left.m01 * right.m10 + left.m02 * right.m20 + left.m03 * right.m30;
        float m01 = left.m00 * right.m01 + left.m01 * right.m11 + left.m02 * right.m21 + left.m03 * right.m31;
        float m02 = left.m00 * right.m02 + left.m01 * right.m12 + left.m02 * right.m22 + left.m03 * right.m32;
        float m03 = left.m00 * right.m03 + left.m01 * right.m13 + left.m02 * right.m23 + left.m03 * right.m33;
        float m10 = left.m10 * right.m00 + left.m11 * right.m10 + left.m12 * right.m20 + left.m13 * right.m30;
        float m11 = left.m10 * right.m01 + left.m11 * right.m11 + left.m12 * right.m21 + left.m13 * right.m31;
        float m12 = left.m10 * right.m02 + left.m11 * right.m12 + left.m12 * right.m22 + left.m13 * right.m32;
        float m13 = left.m10 * right.m03 + left.m11 * right.m13 + left.m12 * right.m23 + left.m13 * right.m33;
        float m20 = left.m20 * right.m00 + left.m21 * right.m10 + left.m22 * right.m20 + left.m23 * right.m30;
        float m21 = left.m20 * right.m01 + left.m21 * right.m11 + left.m22 * right.m21 + left.m23 * right.m31;
        float m22 = left.m20 * right.m02 + left.m21 * right.m12 + left.m22 * right.m22 + left.m23 * right.m32;
        float m23 = left.m20 * right.m03 + left.m21 * right.m13 + left.m22 * right.m23 + left.m23 * right.m33;
        float m30 = left.m30 * right.m00 + left.m31 * right.m10 + left.m32 * right.m20 + left.m33 * right.m30;
        float m31 = left.m30 * right.m01 + left.m31 * right.m11 + left.m32 * right.m21 + left.m33 * right.m31;
        float m32 = left.m30 * right.m02 + left.m31 * right.m12 + left.m32 * right.m22 + left.m33 * right.m32;
        float m33 = left.m30 * right.m03 + left.m31 * right.m13 + left.m32 * right.m23 + left.m33 * right.m33;
        left.m00 = m00;
        left.m01 = m01;
        left.m02 = m02;
        left.m03 = m03;
        left.m10 = m10;
        left.m11 = m11;
        left.m12 = m12;
        left.m13 = m13;
        left.m20 = m20;
        left.m21 = m21;
        left.m22 = m22;
        left.m23 = m23;
        left.m30 = m30;
        left.m31 = m31;
        left.m32 = m32;
        left.m33 = m33;

        // Element (row, column) goes to index column * 4 + row, the column-major order OpenGL
        // expects; for example the translation in m03, m13 and m23 lands at indices 12, 13 and 14.
        for (int column = 0; column < 4; column++) {
            for (int row = 0; row < 4; row++) {
                mesh.modelMatrix[column * 4 + row] = modelMatrix.getElement(row, column);
            }
        }
    }
}
