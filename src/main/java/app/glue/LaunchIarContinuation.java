package app.glue;

import com.raldazo.HomeActivity;

@g7.e_2(c = "com.raldazo.HomeActivity", f = "HomeActivity.kt", l = {
        58,
        59
}, m = "launchIAR")
public final class LaunchIarContinuation extends g7.c_2 {
    public Object result;
    public int label;
    public HomeActivity activity;
    public h6.e_2 helper;

    public LaunchIarContinuation(HomeActivity homeActivity, e7.d_2<? super LaunchIarContinuation> continuation) {
        super((e7.d_2) continuation);
        this.owner = homeActivity;
    }

    @Override
    public final Object f(Object object) {
        this.result = object;
        // Setting the sign bit marks this as a resumed call, so requestReview continues from label
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return HomeActivity.requestReview(this.owner, this);
    }

    public final HomeActivity owner;
}
