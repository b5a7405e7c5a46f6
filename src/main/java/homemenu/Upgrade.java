/*
 * A click listener that asks the application object to run the upgrade purchase, passing the
 * fragment's activity to host it.
 */
package homemenu;

import android.view.View;

import com.raldazo.MagicCubeApplication;
import com.raldazo.home.HomeFragment;

/**
 * Starts the purchase of the upgrade that removes the ads.
 */
public final class Upgrade implements View.OnClickListener {
    public final HomeFragment fragment;

    public Upgrade(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast needs the application class to be MagicCubeApplication; any other class throws
        // ClassCastException here.
        MagicCubeApplication app = (MagicCubeApplication) fragment.requireContext().getApplicationContext();
        app.launchUpgradeFlow(fragment.requireActivity());
    }
}
