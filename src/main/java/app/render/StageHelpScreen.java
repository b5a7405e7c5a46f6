/*
 * Shows paged help images for one of seven stages, chosen by index, which GameScreen sets from its
 * progress. setup fills the background and draws HelpPages.sharedPage's image shifted by the
 * current drag, or "Loading ..." while that image is null, then one dot per page. A horizontal
 * swipe of more than 10 px moves one page and calls startLoad; shorter drags just reset.
 */
package app.render;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import javax.vecmath.Point2f;

public final class StageHelpScreen extends Scene {
	public int index;

	public HelpPages[] stages;

	public StageHelpScreen(GameRenderer game) {
		super(game);
		// Seven stages, so callers must keep index between 0 and 6.
		stages = new HelpPages[7];
		index = 0;
		stages[0] = new HelpPages("info", "cross");
		stages[1] = new HelpPages("corners");
		stages[2] = new HelpPages("edges0", "edges1", "edges2");
		stages[3] = new HelpPages("top0", "top1", "top2");
		stages[4] = new HelpPages("sides0", "sides1");
		stages[5] = new HelpPages("final0", "final1");
		stages[6] = new HelpPages("completed");
	}

	@Override
	public void setup() {
		HelpPages pages = stages[index];
		int width = GameUtils.screenWidth;
		int height = GameUtils.screenHeight;
		int length = pages.paths.length;
		Button shared = HelpPages.sharedPage;
		Bitmap image = shared.image;

		// Fill the background
		Canvas canvas = new Canvas(renderer.bitmap);
		SharedPaint.paint.setColor(0xff551a8b);
		canvas.drawPaint(SharedPaint.paint);
		renderer.dirty = true;

		if (image == null) {
			Canvas textCanvas = new Canvas(renderer.bitmap);
			SharedPaint.paint.setColor(0xffffffff);
			SharedPaint.paint.setTextSize(50);
			SharedPaint.paint.setStyle(Paint.Style.FILL);
			textCanvas.drawText("Loading ...", width / 2 - 100, height / 2, SharedPaint.paint);
			renderer.dirty = true;
		} else {
			renderer.drawBitmap(shared.image, shared.bounds.x + pages.dragOffset, shared.bounds.y);
		}

		// One dot per page, the current page in white
		int y = height - 30;
		// E.g. three pages give spread 60 and dots at centre -30, centre and centre +30.
		int spread = (length - 1) * 30;
		for (int i = 0; i < length; i++) {
			int x = (int) (width * 0.5 + i * 30 - spread * 0.5);
			int color = 0xff303030;
			if (i == pages.index)
				color = 0xffffffff;
			renderer.drawCircle(color, x, y, 10);
		}
	}

	@Override
	public void onTouchMove(Point2f e) {
		// dragStart is null after each release, so moves with no recorded press leave the offset
		// alone.
		HelpPages pages = stages[index];

		// The horizontal distance from the point recorded in onTouchDown.
		if (
			pages.dragStart != null)
			pages.dragOffset = e.x - (pages.dragStart).x;
	}

	@Override
	public void onTouchDown(Point2f e) {
		HelpPages pages = stages[index];

		pages.dragStart = new Point2f(e);
		
	}

	@Override
	public void onTouchUp() {
		HelpPages pages = stages[index];

		int target;
		// A rightward drag goes to the previous page and a leftward drag to the next.
		if (pages.dragOffset > 10) {
			target = pages.index - 1;
		} else if (pages.dragOffset < -10) {
			target = pages.index + 1;
		} else {
			pages.dragStart = null;
			pages.dragOffset = 0;
			return;
		}
		// Clamped to the valid pages, e.g. swiping right on page 0 gives -1, then 0, and the page
		// still reloads.
		float page = target;
		float last = pages.paths.length - 1;
		if (page < 0)
			page = 0;
		else if (page > last)
			page = last;
		pages.index = (int) page;
		pages.startLoad();
		pages.dragStart = null;
		pages.dragOffset = 0;
	}
}
