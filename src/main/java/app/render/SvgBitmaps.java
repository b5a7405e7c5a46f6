/*
 * Renders SVG raw resources into bitmaps of a requested size. The two load methods read the
 * document's aspect ratio to work out the missing dimension, then renderBitmap parses the resource
 * again and draws it at that size. If anything fails, including an empty document, the result is a
 * blank RGB_565 bitmap rather than an exception.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;

public final class SvgBitmaps {

    public static Bitmap loadBitmapByHeight(String name, float height) {
        int id = GameUtils.getRawResourceId(name);
        Bitmap bitmap;
        try {
            SVG doc = SVG.getFromResource(GameUtils.context.getResources(), id);
            if (doc == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            float width = doc.getDocumentWidth();
            // A 200x100 document asked for height 50 gives ratio 2 and width 100.
            float ratio = width / doc.getDocumentHeight();
            bitmap = renderBitmap(name, ratio * height, height);

        } catch (Exception ex) {
            // The fallback uses a fixed width of 100 and the requested height.
            bitmap = Bitmap.createBitmap(100, (int) height, Bitmap.Config.RGB_565);
        }
        return bitmap;
    }

    public static Bitmap loadBitmapByWidth(String name, float width) {
        int id = GameUtils.getRawResourceId(name);
        Bitmap bitmap;
        try {
            SVG doc = SVG.getFromResource(GameUtils.context.getResources(), id);
            if (doc == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            float docWidth = doc.getDocumentWidth();
            float ratio = docWidth / doc.getDocumentHeight();
            // A 200x100 document asked for width 80 gives height 40.
            bitmap = renderBitmap(name, width, 1 / ratio * width);

        } catch (Exception ex) {
            // The fallback keeps the requested width and uses a fixed height of 100.
            bitmap = Bitmap.createBitmap((int) width, 100, Bitmap.Config.RGB_565);
        }
        return bitmap;
    }

    public static Bitmap renderBitmap(String name, float width, float height) {
        Bitmap bitmap;
        try {
            SVG doc = SVG.getFromResource(GameUtils.context.getResources(), GameUtils.getRawResourceId(name));
            if (doc == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            // Sizes are truncated to whole pixels and set on the document so it is laid out at the
            // bitmap's size.
            doc.setDocumentWidth((int) width);
            doc.setDocumentHeight((int) height);
            // ARGB_8888 keeps the SVG's transparency, which the RGB_565 fallback lacks.
            bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);

            doc.renderToCanvas(new Canvas(bitmap));
        } catch (Exception ex) {
            bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.RGB_565);
        }

        return bitmap;
    }

}
