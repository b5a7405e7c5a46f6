/*
 * Passes a purchases result and its list, with the application given at construction, to
 * MagicCubeApplication.acknowledgePurchases$lambda$1.
 */
package app.glue;

import com.raldazo.MagicCubeApplication;

import java.util.List;

public final class PurchaseForwarder {
    public PurchaseForwarder(MagicCubeApplication app2) {
        this.application = app2;
    }

    public final void forwardPurchases(s2.e_2 result, List purchases) {
        MagicCubeApplication.acknowledgePurchases$lambda$1(this.application, result, purchases);
    }

    public final MagicCubeApplication application;
}
