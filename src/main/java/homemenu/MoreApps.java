/*
 * A click listener, built with its fragment, that opens a store search for the publisher named in
 * the app's string resources and starts it from that fragment.
 */
package homemenu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.felipereigosa.magiccube.R;
import com.raldazo.home.HomeFragment;

/**
 * Opens the store's list of the publisher's apps (the More apps item).
 */
public final class MoreApps implements View.OnClickListener {
    public final HomeFragment fragment;

    public MoreApps(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The publisher name is URI-encoded, so spaces or reserved characters in it stay inside
        // the query value.
        intent.setData(Uri.parse("market://search?q=pub:" + Uri.encode(fragment.getString(R.string.publisher_name))));
        fragment.startActivity(intent);
    }
}
