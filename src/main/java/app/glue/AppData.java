/*
 * Provides one process-wide AppData whose SharedPreferences file "appdata_prefs" is opened in
 * private mode on first use. Callers go through Companion.getInstance, which creates the instance
 * once and then returns the cached one.
 */
package app.glue;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class AppData {

    public static final Companion companion;
    public static volatile AppData instance;
    public final kotlin.Lazy<SharedPreferences> sharedPreferences;

    public static final class Companion {
        public final AppData getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppData instance = AppData.instance;
            if (instance != null) {
                return instance;
            }
            // Under the Companion's lock the volatile field is read again, so two threads that
            // both pass the first check still build only one instance. The singleton keeps the
            // application context, not the caller's.
            synchronized (this) {
                if (AppData.instance != null) {
                    return AppData.instance;
                }
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                instance = new AppData(applicationContext);
                AppData.instance = instance;
            }
            return instance;
        }
    }

    static {
        companion = new Companion();
    }

    public AppData(Context context) {
        // Preferences are opened lazily on first access.
        this.sharedPreferences = kotlin.LazyKt.lazy(() -> {
            return context.getSharedPreferences("appdata_prefs", Context.MODE_PRIVATE);
        });
    }
}
