/*
 * Runs HomeActivity.requestReview as a coroutine in state-machine form. invoke builds a fresh
 * instance through create and starts it. invokeSuspend then either pauses while the review call is
 * pending or returns Unit once it has finished.
 */
package app.glue;

import com.raldazo.HomeActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that runs HomeActivity.requestReview; label 1 means the review flow has been
 * started and this is its resumption.
 */
public final class ReviewRequester extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeActivity activity;
    public int label;

    public ReviewRequester(HomeActivity activity, Continuation<? super ReviewRequester> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed resumption is rethrown here, so an exception from requestReview surfaces to
        // whoever started the coroutine.
        ResultKt.throwOnFailure(object);
        if (this.label == 0) {
            // label is advanced before the call, so a later resumption skips the call and returns
            // Unit without starting the review again.
            this.label = 1;
            Object result = HomeActivity.requestReview(this.activity, this);
            // The suspended marker tells the caller the coroutine is paused. requestReview resumes
            // it later through this continuation.
            if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return result;
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a new instance, so the receiver's own label never moves.
        return ((ReviewRequester) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReviewRequester(this.activity, (Continuation) continuation);
    }
}
