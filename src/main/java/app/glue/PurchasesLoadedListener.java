/*
 * Receives the product query result started by BillingSetupListener and copies the returned list
 * into the application's skuDetailsList.
 */
package app.glue;

import com.raldazo.MagicCubeApplication;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class PurchasesLoadedListener implements s2.i_2 {
    public PurchasesLoadedListener(MagicCubeApplication app2) {
        this.application = app2;
    }

    public final void a(s2.e_2 result, ArrayList purchases) {
        MagicCubeApplication app2 = this.application;
        int defaultValue = MagicCubeApplication.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(app2, "this$0");
        Intrinsics.checkNotNullParameter(result, "billingResult");
        // A null list keeps the earlier contents, while a non-null one, even an empty one,
        // replaces them all.
        if (purchases != null) {
            app2.skuDetailsList.clear();
            app2.skuDetailsList.addAll(purchases);
        }
    }

    public final MagicCubeApplication application;
}
