package app.glue;

import a4.n0_2;

import android.content.SharedPreferences;

import s7.w_2;

/**
 * Coroutine body that stores app_rated as false; apply() writes asynchronously, so the call does
 * not wait for disk.
 */
@g7.e_2(c = "com.raldazo.AppData$markFirstLaunchDone$1", f = "AppData.kt", l = {}, m = "invokeSuspend")
public final class MarkFirstLaunchDone extends g7.g_2 implements k7.p_2 {
    public final AppData appData;

    @Override
    public final Object f(Object object) {
        n0_2.f(object);
        Object obj = this.appData.sharedPreferences.a();
        l7.e_2.e(obj, "<get-sharedPreferences>(...)");
        ((SharedPreferences) obj).edit().putBoolean("app_rated", false).apply();
        return c7.h_2.a;
    }

    public MarkFirstLaunchDone(AppData appData, e7.d_2<? super MarkFirstLaunchDone> continuation) {
        super(continuation);
        this.appData = appData;
    }

    @Override
    public final Object b(Object scope, Object continuation) {
        MarkFirstLaunchDone task = (MarkFirstLaunchDone) (Object) c((w_2) scope, (e7.d_2) continuation);
        c7.h_2 unit = c7.h_2.a;
        // Runs the body at once on a fresh copy and always returns the unit value, so callers
        // never see a suspension.
        task.f(unit);
        return unit;
    }

    @Override
    public final e7.d_2<c7.h_2> c(Object value, e7.d_2<?> continuation) {
        return (e7.d_2<c7.h_2>) (e7.d_2) new MarkFirstLaunchDone(this.appData, (e7.d_2) continuation);
    }
}
