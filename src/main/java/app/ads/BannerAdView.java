/*
 * Lays out a banner container that centers its child at index 0. onMeasure sizes the container to
 * that child, or to the pixel size of getAdSize when the child is absent or gone. onLayout then
 * places the child in the middle of the bounds the parent gave.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import j4.da0;

public final class BannerAdView extends ViewGroup {
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View childAt = getChildAt(0);
        // An absent or gone child is not positioned.
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            return;
        }
        int measuredWidth = childAt.getMeasuredWidth();
        int measuredHeight = childAt.getMeasuredHeight();
        // Center the child inside this view.
        int width = right - left;
        // With a width of 1080 px and a child 720 px wide, childLeft is 180 and childRight is 900.
        // A child wider than the view gets a negative offset and overhangs both edges equally.
        int childLeft = (width - measuredWidth) / 2;
        int height = bottom - top;
        int childTop = (height - measuredHeight) / 2;
        int childRight = measuredWidth + childLeft;
        int childBottom = measuredHeight + childTop;
        childAt.layout(childLeft, childTop, childRight, childBottom);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        View childAt = getChildAt(0);
        if (childAt == null || childAt.getVisibility() == View.GONE) {
            AdSize adSize;
            try {
                adSize = getAdSize();
            } catch (NullPointerException e) {
                da0.e("Unable to retrieve ad size.", e);
                adSize = null;
            }
            if (adSize != null) {
                Context context = getContext();
                width = adSize.getWidthInPixels(context);
                height = adSize.getHeightInPixels(context);
            } else {
                width = 0;
                height = 0;
            }
        } else {
            measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
            width = childAt.getMeasuredWidth();
            height = childAt.getMeasuredHeight();
        }
        // The measured size is raised to at least the suggested minimum. resolveSize then caps it
        // at an AT_MOST limit, or replaces it with an EXACTLY value, taken from each spec.
        setMeasuredDimension(ViewGroup.resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec), ViewGroup.resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    protected BannerAdView() {
        super(null);
    }

    public String getAdUnitId() {
        throw null;
    }

    public AdSize getAdSize() {
        throw null;
    }

    public AdListener getAdListener() {
        throw null;
    }

    public void setAdUnitId(String adUnitId) {
        throw null;
    }

    public void setAdListener(AdListener adListener) {
        throw null;
    }

    public void setAdSize(AdSize adSize) {
        throw null;
    }
}
