package app.glue;

import com.raldazo.MagicCubeApplication;

import java.util.ArrayList;

public final class PurchasesLoadedListener implements s2.i_2 {
    public PurchasesLoadedListener(MagicCubeApplication app2) {
        this.application = app2;
    }

    public final void a(s2.e_2 result, ArrayList purchases) {
        MagicCubeApplication app2 = this.application;
        int defaultValue = MagicCubeApplication.DEFAULT_VALUE;
        l7.e_2.f(app2, "this$0");
        l7.e_2.f(result, "billingResult");
        // A null list keeps the previous details; a non-null list, even an empty one, replaces
        // them entirely.
        if (purchases != null) {
            app2.skuDetailsList.clear();
            app2.skuDetailsList.addAll(purchases);
        }
    }

    public final MagicCubeApplication application;
}
