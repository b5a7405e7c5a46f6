// Stand-in for the ads SDK's AdSize (obfuscated b3.f_2): a width and height in dp.
package b3;

import android.content.Context;

public class f_2 {
    /** 320 x 50, the standard banner. */
    public static final f_2 i = new f_2(320, 50);
    /** 0 x 0, the size given when none can be worked out. */
    public static final f_2 k = new f_2(0, 0);

    private final int width;
    private final int height;
    /** Set on a size worked out for the screen (adaptive). */
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Height in pixels. */
    public int a(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    /** Width in pixels. */
    public int b(Context context) {
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }
}
