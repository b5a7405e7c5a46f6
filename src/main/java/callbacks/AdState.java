package callbacks;

import com.raldazo.MagicCubeApplication;

/**
 * Told when an app-open ad is done; the user is back on the activity it covered, so there is
 * nothing more to do.
 */
public final class AdState implements MagicCubeApplication.Callback {

    @Override
    public void onComplete() {
    }
}
