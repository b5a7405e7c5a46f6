// Stand-in for Firebase installations (obfuscated u6.b_2) that DelayedAction's other branch runs.
package u6;

import java.util.UUID;
import java.util.concurrent.Executor;

import l6.d_2;

import w6.a_2;

public class b_2 {
    public static final Object m = new Object();
    public final d_2 a;
    public final w6.d_2 c = new w6.d_2();
    public final Executor i;
    String fid;

    public b_2(d_2 app, Executor executor) {
        this.a = app;
        this.i = executor;
    }

    /** A new installation id for the entry. */
    public String d(a_2 entry) {
        return UUID.randomUUID().toString();
    }

    /** Caches the entry's id. */
    public void f(a_2 entry) {
        fid = entry.a;
    }
}
