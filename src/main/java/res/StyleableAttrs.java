package res;

import com.felipereigosa.magiccube.R;

/**
 * Styleable attribute arrays read by the widgets: GridMenuItem holds colour (0), drawable (1) and
 * title (2).
 */
public final class StyleableAttrs {
    public static final int[] GridMenuItem = R.styleable.GridMenuItem;
}
