package app.render;

import android.graphics.Paint;

/**
 * The one Paint every 2D drawing on the canvas uses; callers set colour, style and stroke first.
 */
public final class SharedPaint {
    public static Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
