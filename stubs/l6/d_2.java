// Stand-in for Firebase's FirebaseApp (obfuscated l6.d_2) that DelayedAction's other branch names.
package l6;

import android.content.Context;

public class d_2 {
    public final Context a;
    private boolean deleted;

    public d_2(Context context) {
        this.a = context;
    }

    /** Checks the app is not deleted. */
    public void a() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
