/*
 * Receives the ads SDK initialization-complete callback; the status is ignored and nothing runs
 * when initialization finishes.
 */
package app.glue;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class ApplicationListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
