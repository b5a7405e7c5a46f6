/*
 * Draws a textured quad whose texture is an Android Bitmap that callers paint on with Canvas. The
 * draw methods write into bitmap and set dirty, and combine uploads the bitmap to the GL texture
 * only when dirty before drawing. combine ignores the matrices it is given. vertexBuffers,
 * textureIds, shader and bitmap must be set before combine or any draw call runs.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.IntBuffer;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Point3f;
import javax.vecmath.Vector3f;

public final class CanvasRenderer extends ModelView {

    public IntBuffer vertexBuffers;

    public IntBuffer textureIds;

    public ShaderProgram shader;

    public boolean dirty = false;

    /**
     * Two triangles covering -1..1 in x and y at z = -1, with six vertices of three floats each.
     */
    public float[] positions = {
            -1, -1, -1, 1, -1, -1, 1, 1, -1,
            -1, -1, -1, 1, 1, -1, -1, 1, -1,
        };

    /**
     * v is 1 at the bottom vertices, so the bitmap's first row lands at the top of the quad and
     * the image shows upright.
     */
    public float[] texCoords = {
            0, 1, 1, 1, 1, 0,
            0, 1, 1, 0, 0, 0,
        };

    public Bitmap bitmap;

    public CanvasRenderer() {
        super(0, new Point3f(0, 0, 0), new AxisAngle4f(1f, 0f, 0f, 0f), new Vector3f(1f, 1f, 1f));
    }

    @Override
    public final void combine(float[] projectionMatrix, float[] viewMatrix, float[] rotationMatrix) {
        if (dirty) {
            // Writes into this quad's texture, bound first. The bitmap must fit that texture's
            // existing size.
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds.get(0));
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            // Clearing the flag means several draw calls between frames cost a single upload.
            dirty = false;
        }
        GLES20.glUseProgram(shader.programId);

        // Vertices
        int vertexPositionHandle = GLES20.glGetAttribLocation(shader.programId, "position");

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffers.get(0));
        // Buffer 0 holds tightly packed positions with 3 floats per vertex; buffer 1 holds texture
        // coordinates with 2.
        GLES20.glVertexAttribPointer(vertexPositionHandle, 3, GLES20.GL_FLOAT, false, 0, 0);
        GLES20.glEnableVertexAttribArray(vertexPositionHandle);

        // Texture coordinates
        int textureCoordsHandle = GLES20.glGetAttribLocation(shader.programId, "texture_coordinates");

        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffers.get(1));
        GLES20.glVertexAttribPointer(textureCoordsHandle, 2, GLES20.GL_FLOAT, false, 0, 0);
        GLES20.glEnableVertexAttribArray(textureCoordsHandle);

        // Texture
        int textureHandle = GLES20.glGetUniformLocation(shader.programId, "texture");

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds.get(0));
        // The sampler reads unit 0, the unit made active just above.
        GLES20.glUniform1i(textureHandle, 0);

        // 18 floats / 3 gives 6 vertices.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, positions.length / 3);
    }

    public final void drawLine(int color, float x1, float y1, float x2, float y2, float stroke) {
        // Each call wraps the bitmap in a new Canvas, so drawing writes straight into its pixels.
        Canvas canvas = new Canvas(bitmap);

        SharedPaint.paint.setColor(color);
        SharedPaint.paint.setStrokeWidth(stroke);
        canvas.drawLine((int) x1, (int) y1, (int) x2, (int) y2, SharedPaint.paint);
        // The paint is shared, so the stroke width is put back to 1; the color is left as set.
        SharedPaint.paint.setStrokeWidth(1);

        dirty = true;
    }

    public final void drawCircle(int color, float x, float y, float radius) {
        Canvas canvas = new Canvas(bitmap);
        // FILL is set here and not restored on the shared paint.
        SharedPaint.paint.setStyle(Paint.Style.FILL);
        SharedPaint.paint.setColor(color);
        // A square bounding box gives a circle. x = 50, y = 50, radius 10 gives the box 40,40 to
        // 60,60.
        canvas.drawOval(
            new RectF(
                (int) (x - radius),
                (int) (y - radius),
                (int) (x + radius),
                (int) (y + radius)),
            SharedPaint.paint);

        dirty = true;
    }

    public final void drawBitmap(Bitmap icon, float x, float y) {
        Canvas canvas = new Canvas(bitmap);

        // Centers the icon on (x, y). A 32x32 icon at (100, 100) has its top-left at (84, 84).
        canvas.drawBitmap(icon,
            (int) (x - icon.getWidth() * 0.5f),
            (int) (y - icon.getHeight() * 0.5f),
            SharedPaint.paint);

        dirty = true;
    }

}
