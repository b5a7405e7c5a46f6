// Stand-in for the in-app review SDK's request call (obfuscated b6.a1_2).
package b6;

import h6.ReviewInfo;
import h6.e_2;

public final class a1_2 {
    /** Requests leave to review from the manager. */
    public static ReviewInfo k(e_2 manager) {
        return manager.requestReview();
    }
}
