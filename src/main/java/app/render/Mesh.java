package app.render;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.io.BufferedReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Point3f;
import javax.vecmath.Tuple3f;
import javax.vecmath.Vector3f;

import util.RawResources;

/**
 * A model drawn as triangles of one colour: either the unit box centred on the origin, or a mesh
 * read from res/raw by name. Mesh files hold "v x y z" lines and "f a b c" lines whose indices
 * count the v lines from 1. Also tests rays against its triangles.
 */
public final class Mesh extends ModelView {

    /** Returned by intersect when the ray misses the triangle. */
    public static final float MISS = Float.MAX_VALUE;

    public int color;
    /** Resource name of the mesh, or null for the box. */
    public String name;
    /** Nine floats per triangle, in model space; null until prepare runs. */
    public float[] vertices;
    public FloatBuffer buffer;
    public ShaderProgram shader;
    public Point3f vertexA = new Point3f(), vertexB = new Point3f(), vertexC = new Point3f();
    public Vector3f edgeA = new Vector3f(), edgeB = new Vector3f();
    public Vector3f originOffset = new Vector3f(), normal = new Vector3f(), hitOffset = new Vector3f();
    public float[] mvpMatrix = new float[16], tempMatrix = new float[16];

    public Mesh(int color, Point3f center, AxisAngle4f rotation, Vector3f scale) {
        super(0, center, rotation, scale);
        this.color = color;
    }

    public Mesh(String name, Point3f center, AxisAngle4f rotation, Vector3f scale) {
        super(0, center, rotation, scale);
        this.name = name;
    }

    /** Fills vertices on first use: the box, or the named mesh file. */
    public final void prepare() {
        if (vertices != null) {
            return;
        }
        if (name == null) {
            float[] box = new float[108];
            int n = 0;
            // Two triangles on each side of the unit box, counterclockwise seen from outside, so
            // edge (B - A) x (C - A) points out.
            for (int axis = 0; axis < 3; axis++) {
                for (int sign = -1; sign <= 1; sign += 2) {
                    float[][] corners = {{-1, -1}, {1, -1}, {1, 1}, {-1, -1}, {1, 1}, {-1, 1}};
                    for (float[] corner : corners) {
                        box[n + axis] = sign * 0.5f;
                        box[n + (axis + 1) % 3] = corner[sign > 0 ? 0 : 1] * 0.5f;
                        box[n + (axis + 2) % 3] = corner[sign > 0 ? 1 : 0] * 0.5f;
                        n += 3;
                    }
                }
            }
            vertices = box;
        } else {
            ArrayList<float[]> points = new ArrayList<>();
            ArrayList<Float> triangles = new ArrayList<>();
            try {
                BufferedReader reader = RawResources.getReader(name);
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] parts = line.trim().split("\\s+");
                    if (parts[0].equals("v")) {
                        points.add(new float[] {Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3])});
                    } else if (parts[0].equals("f")) {
                        for (int i = 1; i <= 3; i++) {
                            for (float value : points.get(Integer.parseInt(parts[i]) - 1)) {
                                triangles.add(value);
                            }
                        }
                    }
                }
                reader.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            vertices = new float[triangles.size()];
            for (int i = 0; i < vertices.length; i++) {
                vertices[i] = triangles.get(i);
            }
        }
        buffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(vertices).position(0);
    }

    /** Drops GL state tied to the old surface; the next draw fetches the shader again. */
    public final void invalidate() {
        shader = null;
    }

    /** Copies triangle i, in model space, into vertexA, vertexB and vertexC. */
    public final void loadTriangle(int i) {
        vertexA.set(vertices[i * 9], vertices[i * 9 + 1], vertices[i * 9 + 2]);
        vertexB.set(vertices[i * 9 + 3], vertices[i * 9 + 4], vertices[i * 9 + 5]);
        vertexC.set(vertices[i * 9 + 6], vertices[i * 9 + 7], vertices[i * 9 + 8]);
    }

    /** Moves a model-space point in place by the model matrix. */
    public final void transform(Tuple3f v) {
        float[] in = MathUtils.tmpVector;
        float[] out = MathUtils.tmpResult;
        in[0] = v.x;
        in[1] = v.y;
        in[2] = v.z;
        in[3] = 1f;
        Matrix.multiplyMV(out, 0, modelMatrix, 0, in, 0);
        v.set(out[0], out[1], out[2]);
    }

    /**
     * Distance along the ray (its forward has unit length) to triangle i, or MISS when the ray
     * passes it, runs parallel to it or meets it behind the origin.
     */
    public final float intersect(Ray ray, int i) {
        loadTriangle(i);
        transform(vertexA);
        transform(vertexB);
        transform(vertexC);
        edgeA.sub(vertexB, vertexA);
        edgeB.sub(vertexC, vertexA);
        originOffset.sub(vertexA, ray.origin);
        normal.cross(edgeA, edgeB);
        float facing = ray.forward.dot(normal);
        if (facing == 0) {
            return MISS;
        }
        float distance = originOffset.dot(normal) / facing;
        if (!(distance >= 0)) {
            return MISS;
        }
        // The hit point relative to vertexA, as u * edgeA + v * edgeB.
        hitOffset.scaleAdd(distance, ray.forward, ray.origin);
        hitOffset.sub(vertexA);
        float aa = edgeA.dot(edgeA), ab = edgeA.dot(edgeB), bb = edgeB.dot(edgeB);
        float pa = hitOffset.dot(edgeA), pb = hitOffset.dot(edgeB);
        float denominator = aa * bb - ab * ab;
        float u = (bb * pa - ab * pb) / denominator;
        float v = (aa * pb - ab * pa) / denominator;
        if (u < 0 || v < 0 || u + v > 1) {
            return MISS;
        }
        return distance;
    }

    @Override
    public final void combine(float[] projectionMatrix, float[] viewMatrix, float[] rotationMatrix) {
        prepare();
        if (shader == null) {
            shader = ShaderCache.programs.get("mesh");
            if (shader == null) {
                shader = new ShaderProgram("mesh");
                ShaderCache.programs.put("mesh", shader);
            }
        }
        Matrix.multiplyMM(tempMatrix, 0, rotationMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, viewMatrix, 0, tempMatrix, 0);
        Matrix.multiplyMM(tempMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

        GLES20.glUseProgram(shader.programId);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        int positionHandle = GLES20.glGetAttribLocation(shader.programId, "position");
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, buffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(shader.programId, "matrix"), 1, false, tempMatrix, 0);
        GLES20.glUniform4f(GLES20.glGetUniformLocation(shader.programId, "color"),
                Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertices.length / 3);
    }
}
