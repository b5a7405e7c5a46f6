/*
 * A click listener, built with its fragment, that starts the help activity through an explicit
 * intent.
 */
package homemenu;

import android.content.Intent;
import android.view.View;

import com.raldazo.HelpActivity;
import com.raldazo.home.HomeFragment;

/**
 * Opens the help pages.
 */
public final class OpenHelp implements View.OnClickListener {
    public final HomeFragment fragment;

    public OpenHelp(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        fragment.startActivity(new Intent(fragment.requireContext(), HelpActivity.class));
    }
}
