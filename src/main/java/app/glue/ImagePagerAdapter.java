/*
 * Feeds a ViewPager with images. The pager asks for a page at a position, gets back a new view
 * already placed in its container, and later hands that same view back to be removed.
 */
package app.glue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

/**
 * One page per drawable id, in array order, each an ImageView showing that drawable.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public final Context context;
    public final int[] images;

    public ImagePagerAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public final int getCount() {
        return images.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The key that instantiateItem returns is the view itself, so an identity check is enough
        // to match a view to its page.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER keeps the drawable's aspect ratio and centres it inside the page.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(images[position]);
        // The adapter must add the view to the container itself; destroyItem removes it again.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
