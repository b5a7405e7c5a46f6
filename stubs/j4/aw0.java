// Stand-in for an ads SDK internal ad state (obfuscated j4.aw0) that TaskRunnable kind 1 reads.
package j4;

import android.view.View;

public class aw0 {
    /** The ad's view; read under this object's lock. */
    public View m;
    private int state;

    public synchronized int e() {
        return state;
    }
}
