/*
 * Draws a six-step progress track: a 240-pixel white line from (left, top) with white circles
 * every 40 pixels, then, for a progress of n, a thinner blue line out to 40n and smaller blue dots
 * on steps 1 to n.
 */
package app.render;

import android.graphics.Color;

public final class ProgressBar
{
    public int left;
    public int top;
    public int progress;

    public ProgressBar(int left, int top)
    {
        this.left = left;
        this.top = top;
        this.progress = 0;
    }

    public final void draw(CanvasRenderer renderer)
    {
        renderer.drawLine(Color.WHITE, this.left, this.top, this.left + 240, this.top, 10.0F);

        for (int step = 1; step <= 6; ++step)
        {
            renderer.drawCircle(Color.WHITE, this.left + step * 40, this.top, 12.0F);
        }

        int current = this.progress;

        if (current > 0)
        {
            // E.g. a progress of 3 draws blue to left + 120, with dots at left + 40, 80 and 120; a
            // progress of 0 draws no blue at all.
            renderer.drawLine(0xff0082c8, this.left, this.top, this.left + current * 40, this.top, 5.0F);
        }

        int done;

        for (done = 1; done <= this.progress; ++done)
        {
            renderer.drawCircle(0xff0082c8, this.left + done * 40, this.top, 8.0F);
        }
    }
}
