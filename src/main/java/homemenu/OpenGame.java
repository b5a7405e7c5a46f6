/*
 * A click listener, built with its fragment, that starts the game activity through an explicit
 * intent.
 */
package homemenu;

import android.content.Intent;
import android.view.View;

import com.raldazo.GameActivity;
import com.raldazo.home.HomeFragment;

/**
 * Opens the game screen.
 */
public final class OpenGame implements View.OnClickListener {
    public final HomeFragment fragment;

    public OpenGame(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws IllegalStateException when the fragment is not attached to a
        // context.
        fragment.startActivity(new Intent(fragment.requireContext(), GameActivity.class));
    }
}
