/*
 * Runnable whose work depends on kind: 0 moves a SplashActivity target on to HomeActivity and
 * finishes it, and any other value runs an update on a u6.b_2 target. The target is cast to the
 * type that kind selects, so a mismatched pair fails with ClassCastException when run.
 */
package app.glue;

import android.content.Intent;

import com.raldazo.HomeActivity;
import com.raldazo.SplashActivity;

import j4.hn0;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedAction implements Runnable {
    public DelayedAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Leave the splash screen for the home screen.
                SplashActivity splashActivity = (SplashActivity) this.target;
                Intrinsics.checkNotNullParameter(splashActivity, "this$0");
                splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
                // Finishing after starting HomeActivity takes the splash screen off the back
                // stack.
                splashActivity.finish();
                break;
            default:
                u6.b_2 component = (u6.b_2) this.target;
                component.getClass();
                w6.a_2 entry;
                // The stored entry is read and rewritten while holding both the static lock
                // u6.b_2.m and the object from hn0.a. That object is released in finally even if
                // the store throws, and f and the executor task run only after both are released.
                synchronized (u6.b_2.m) {
                    l6.d_2 app = component.a;
                    app.a();
                    hn0 lock = hn0.a(app.a);
                    try {
                        entry = component.c.c();
                        int status = entry.c;
                        // Entries in state 1 or 2 get a new id and are stored with state 3.
                        if (status == 2 || status == 1) {
                            String id = component.d(entry);
                            w6.d_2 store = component.c;
                            w6.a_2.a_3 builder = new w6.a_2.a_3(entry);
                            builder.a = id;
                            builder.b(3);
                            entry = builder.a();
                            store.b(entry);
                        }
                    } finally {
                        if (lock != null) {
                            lock.b();
                        }
                    }
                }
                component.f(entry);
                component.i.execute(new u6.a_2(component));
                break;
        }
    }

    public final int kind;

    public final Object target;
}
