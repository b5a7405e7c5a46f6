/*
 * Keeps the state of a suspended HomeActivity.requestReview call: result takes the value it is
 * resumed with, and label holds its resume point. activity and helper are fields for requestReview
 * to use. invokeSuspend records the value, sets the sign bit of label and re-enters requestReview
 * with this continuation.
 */
package app.glue;

import com.raldazo.HomeActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.raldazo.HomeActivity", f = "HomeActivity.kt", l = {
        58,
        59
}, m = "launchIAR")
public final class LaunchIarContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public HomeActivity activity;
    public h6.e_2 helper;

    public LaunchIarContinuation(HomeActivity homeActivity, Continuation<? super LaunchIarContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = homeActivity;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return HomeActivity.requestReview(this.owner, this);
    }

    public final HomeActivity owner;
}
