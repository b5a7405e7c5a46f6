/*
 * Card widget for a grid menu: it inflates its own item layout into itself, then reads colour,
 * title and icon from the XML attributes and applies them to the card and its child views.
 */
package com.raldazo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.felipereigosa.magiccube.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.cardview.widget.CardView;

public final class GridMenuItem extends CardView {

    public GridMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Intrinsics.checkNotNullParameter(context, "context");

        // The layout is attached as children first, so findViewById below finds the icon and
        // title.
        inflate(context, R.layout.grid_menu_item, this);

        TypedArray mTypedArray =
                context.getTheme().obtainStyledAttributes(attrs, R.styleable.GridMenuItem, 0, 0);

        try {
            // The background colour attribute, or the default grid colour, fills the card
            setCardBackgroundColor(mTypedArray.getColor(
                    R.styleable.GridMenuItem_itemColor,
                    mTypedArray.getResources().getColor(R.color.grid_default_color)));

            // Missing title or drawable attributes give null, which leaves the text empty and no
            // image.
            String title = mTypedArray.getString(R.styleable.GridMenuItem_itemTitle);
            Drawable iconDrawable = mTypedArray.getDrawable(R.styleable.GridMenuItem_itemDrawable);

            AppCompatImageView icon = findViewById(R.id.icon);
            TextView textView = findViewById(R.id.title);

            icon.setImageDrawable(iconDrawable);
            textView.setText(title);

        } finally {
            // The finally block recycles the TypedArray even if a lookup throws.
            mTypedArray.recycle();
        }
    }
}
