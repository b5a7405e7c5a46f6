// Stand-in for the in-app review SDK's ReviewManager (obfuscated h6.e_2); no store: a review
// flow completes at once without UI, unless a test made the next request fail.
package h6;

import android.app.Activity;

public final class e_2 {
    private static RuntimeException nextFailure;
    private static Activity lastLaunchedOn;
    private final h_2 service;

    public e_2(h_2 service) {
        this.service = service;
    }

    /** Test hook: the next review request throws failure. */
    public static void failNextReview(RuntimeException failure) {
        nextFailure = failure;
    }

    /** Test hook: the activity the last review flow ran on, null if none ran. */
    public static Activity getLastLaunchedOn() {
        return lastLaunchedOn;
    }

    /** Requests leave to review; throws the failure a test set. */
    public ReviewInfo requestReview() {
        RuntimeException failure = nextFailure;
        nextFailure = null;
        if (failure != null) {
            throw failure;
        }
        return new ReviewInfo();
    }

    /** Launches the review flow; it completes at once. */
    public void a(Activity activity, ReviewInfo info) {
        lastLaunchedOn = activity;
    }
}
