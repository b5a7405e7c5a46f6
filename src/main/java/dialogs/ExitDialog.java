package dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.glue.Source;

import com.felipereigosa.magiccube.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Asks whether to leave; leaving finishes the activity. The native ad that the activity's Source
 * holds, if one has loaded, shows above the buttons.
 */
public final class ExitDialog extends DialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.exit_question);
        NativeAd nativeAd = ((Source) activity).getSource();
        if (nativeAd != null) {
            NativeAdView nativeAdView = new NativeAdView(activity);
            nativeAdView.setNativeAd(nativeAd);
            builder.setView(nativeAdView);
        }
        builder.setPositiveButton(R.string.exit_leave, (dialog, which) -> activity.finish());
        builder.setNegativeButton(R.string.exit_stay, null);
        return builder.create();
    }
}
