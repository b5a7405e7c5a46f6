/*
 * Suspend task that writes false under the key "app_rated" in AppData's preferences, opening them
 * first if needed. apply saves in the background, and the task returns Unit without waiting.
 * invoke builds a fresh copy through create and runs it at once.
 */
package app.glue;

import kotlin.ResultKt;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.raldazo.AppData$markFirstLaunchDone$1", f = "AppData.kt", l = {}, m = "invokeSuspend")
public final class MarkFirstLaunchDone extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AppData appData;

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed result passed in is rethrown here, before any write.
        ResultKt.throwOnFailure(object);
        Object obj = this.appData.sharedPreferences.getValue();
        Intrinsics.checkNotNullExpressionValue(obj, "<get-sharedPreferences>(...)");
        ((SharedPreferences) obj).edit().putBoolean("app_rated", false).apply();
        return Unit.INSTANCE;
    }

    public MarkFirstLaunchDone(AppData appData, Continuation<? super MarkFirstLaunchDone> continuation) {
        super(2, (Continuation) continuation);
        this.appData = appData;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create ignores the scope value and copies only appData, so every invocation starts from
        // a new instance with its own continuation.
        MarkFirstLaunchDone task = (MarkFirstLaunchDone) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MarkFirstLaunchDone(this.appData, (Continuation) continuation);
    }
}
