// Stand-in for Firebase's cross-process lock (obfuscated j4.hn0); one process here, so an
// in-process lock.
package j4;

import android.content.Context;

import java.util.concurrent.locks.ReentrantLock;

public final class hn0 {
    private static final ReentrantLock LOCK = new ReentrantLock();

    public static hn0 a(Context context) {
        LOCK.lock();
        return new hn0();
    }

    public void b() {
        LOCK.unlock();
    }
}
