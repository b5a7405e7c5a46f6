/*
 * A click listener, built with its fragment, that opens a store details link for the running app.
 */
package homemenu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.raldazo.home.HomeFragment;

/**
 * Opens this app's page in the store.
 */
public final class RateUs implements View.OnClickListener {
    public final HomeFragment fragment;

    public RateUs(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The id is read from the running context's package name, so the link matches the package
        // that is installed.
        intent.setData(Uri.parse("market://details?id=" + fragment.requireContext().getPackageName()));
        fragment.startActivity(intent);
    }
}
