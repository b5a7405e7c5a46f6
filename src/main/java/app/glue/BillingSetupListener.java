/*
 * Reacts to billing setup results for MagicCubeApplication. A result code of 0 marks billing ready
 * and starts a query for the in-app product "upgrade", whose answer goes to
 * PurchasesLoadedListener; b clears the ready flag.
 */
package app.glue;

import com.raldazo.MagicCubeApplication;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class BillingSetupListener implements s2.c_2 {
    public BillingSetupListener(MagicCubeApplication app2) {
        this.application = app2;
    }

    @Override
    public final void a(s2.e_2 result) {
        Intrinsics.checkNotNullParameter(result, "billingResult");
        // Any other code leaves billingReady unchanged and sends no query.
        if (result.a == 0) {
            MagicCubeApplication app2 = this.application;
            app2.billingReady = true;
            ArrayList arrayList = new ArrayList<>();
            arrayList.add("upgrade");
            s2.h_2.a_2 paramsBuilder = new s2.h_2.a_2();
            paramsBuilder.b(arrayList);
            paramsBuilder.a = "inapp";
            s2.b_2 billingClient = app2.billingClient;
            if (billingClient != null) {
                billingClient.e(paramsBuilder.a(), new PurchasesLoadedListener(app2));
            } else {
                // This branch is reached only when billingClient was never set, and it throws
                // before any query is made.
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    @Override
    public final void b() {
        this.application.billingReady = false;
    }

    public final MagicCubeApplication application;
}
