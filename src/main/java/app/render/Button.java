/*
 * A screen button: a bitmap loaded from a named SVG, plus a HitBox that handles placement and
 * touch tests. Both loading paths size the SVG from width, or from height when width is -1, and
 * centre the bounds on the screen. The constructor loads synchronously into its own button.
 * BitmapLoader loads on an AsyncTask worker and installs the result into HelpPages.sharedPage,
 * then requests a render.
 */
package app.render;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.ArrayList;

public final class Button {
	public static final class ImageSpec {
		public String path;
		public float width, height;
	}
	public HitBox bounds;
	public Bitmap image;
	public ArrayList<HitBox> hitRects;
	public String name;
	public Button() {
		image = null;
	}

	public Button(String myName, float width, float height) {
		name = myName;
		Bitmap bm = null;
		// A width of -1 means the SVG is scaled to the given height, and the width follows from
		// the image.
		if (width == -1)
			bm = SvgBitmaps.loadBitmapByHeight(name, height);
		else
			bm = SvgBitmaps.loadBitmapByWidth(name, width);
		image = bm;
		// New buttons start with their bounds at the screen centre until setPosition moves them.
		bounds = new HitBox(GameUtils.screenWidth / 2, GameUtils.screenHeight / 2, bm.getWidth(), image.getHeight());
	}

	public void draw(CanvasRenderer renderer) {
		if (image != null)
			renderer.drawBitmap(image, bounds.x, bounds.y);
	}

	public final float getHeight() {
		return image.getHeight();
	}

	public final float getWidth() {
		return image.getWidth();
	}

	public boolean contains(float x, float y) {
		return bounds.contains(x, y);
	}

	/**
	 * -1 means keep the current coordinate, so setPosition(-1, 40) moves only y.
	 */
	public void setPosition(float x, float y) {
		if (x != -1)
			bounds.x = x;
		if (y != -1)
			bounds.y = y;
	}

	/**
	 * As with any AsyncTask, doInBackground runs on a worker thread and onPostExecute runs on the
	 * main thread, which is where the owner's fields are written.
	 */
	public static final class BitmapLoader extends AsyncTask {
		/**
		 * Results always go to HelpPages.sharedPage, not to the enclosing Button.
		 */
		public final Button owner = HelpPages.sharedPage;

		@Override
		public final Object doInBackground(Object[] params) {
			// execute passes its ImageSpec as the first element of an Object array.
			ImageSpec spec = (Button.ImageSpec)params[0];
			float width = spec.width;
			float height = spec.height;
			String name = spec.path;
			Bitmap bm;
			if (width == -1)
				bm = SvgBitmaps.loadBitmapByHeight(name, height);
			else
				bm = SvgBitmaps.loadBitmapByWidth(name, width);
			return bm;
		}

		@Override
		public final void onPostExecute(Object result) {
			final Bitmap bm = (Bitmap)result;
			owner.image = bm;
			// Replacing bounds recentres sharedPage, so any earlier setPosition on it is lost.
			owner.bounds = new HitBox(GameUtils.screenWidth / 2, GameUtils.screenHeight / 2, bm.getWidth(), owner.image.getHeight());

			GameUtils.requestRender();
		}
	}
}
