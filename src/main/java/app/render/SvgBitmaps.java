package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import t2.d_2;

public final class SvgBitmaps {

    /**
     * The width comes from the document's size ratio, for example a ratio of 2 at height 50 gives
     * 100. Any failure returns a blank bitmap 100 wide instead of throwing.
     */
    public static Bitmap loadBitmapByHeight(String name, float height) {
        int id = GameUtils.getRawResourceId(name);
        Bitmap bitmap;
        try {
            d_2 doc = d_2.c(id, GameUtils.context.getResources());
            if (doc.a == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            float width = doc.a().s;
            if (doc.a == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            float ratio = width / doc.a().t;
            bitmap = renderBitmap(name, ratio * height, height);

        } catch (Exception ex) {
            bitmap = Bitmap.createBitmap(100, (int) height, Bitmap.Config.RGB_565);
        }
        return bitmap;
    }

    /**
     * The height is width divided by the ratio, for example 100 / 2 = 50. Any failure returns a
     * blank bitmap 100 tall.
     */
    public static Bitmap loadBitmapByWidth(String name, float width) {
        int id = GameUtils.getRawResourceId(name);
        Bitmap bitmap;
        try {
            d_2 doc = d_2.c(id, GameUtils.context.getResources());
            if (doc.a == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            float docWidth = doc.a().s;
            if (doc.a == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            float ratio = docWidth / doc.a().t;
            bitmap = renderBitmap(name, width, 1 / ratio * width);

        } catch (Exception ex) {
            bitmap = Bitmap.createBitmap((int) width, 100, Bitmap.Config.RGB_565);
        }
        return bitmap;
    }

    /**
     * The document is loaded again and drawn at the requested size, with sizes truncated to int.
     */
    public static Bitmap renderBitmap(String name, float width, float height) {
        Bitmap bitmap;
        try {
            d_2 doc = d_2.c(GameUtils.getRawResourceId(name), GameUtils.context.getResources());
            d_2.d0_2 root = doc.a;
            if (root == null) {
                throw new IllegalArgumentException("SVG document is empty");
            }
            root.r = new d_2.n((int) width);
            root.s = new d_2.n((int) height);
            // ARGB_8888 keeps transparency. The RGB_565 fallback has no alpha channel.
            bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);

            doc.d(new Canvas(bitmap));
        } catch (Exception ex) {
            bitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.RGB_565);
        }

        return bitmap;
    }

}
