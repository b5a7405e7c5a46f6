// Stand-in for the billing library's client (obfuscated s2.b_2); no store, nothing is charged:
// setup succeeds, a query answers details for the SKUs asked, a purchase flow buys nothing, and
// only deliverPurchase (a test's call) hands a purchase to the purchases listener.
package s2;

import android.app.Activity;
import android.content.Context;

import app.glue.PurchaseForwarder;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public final class b_2 extends a_2 {
    private final PurchaseForwarder purchasesListener;
    private BillingFlowParams launchedFlow;

    b_2(Context context, PurchaseForwarder purchasesListener) {
        this.purchasesListener = purchasesListener;
    }

    /** Starts the connection. */
    public void f(c_2 listener) {
        listener.a(new e_2(0));
    }

    /** Queries the details of the SKUs in params. */
    public void e(h_2 params, i_2 listener) {
        ArrayList<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        listener.a(new e_2(0), details);
    }

    /** Launches the purchase flow; it stays open until a purchase is delivered. */
    public e_2 d(Activity activity, BillingFlowParams params) {
        launchedFlow = params;
        return new e_2(0);
    }

    /** Consumes a purchase. */
    public void b(ConsumeParams params, g_2 listener) {
        listener.a(new e_2(0), params.getPurchaseToken());
    }

    /** Test hook: the params of the last purchase flow launched, null if none. */
    public BillingFlowParams getLaunchedFlow() {
        return launchedFlow;
    }

    /** Test hook: the user bought; the purchases listener gets the purchase. */
    public void deliverPurchase(Purchase purchase) {
        ArrayList<Purchase> purchases = new ArrayList<>();
        purchases.add(purchase);
        purchasesListener.forwardPurchases(new e_2(0), purchases);
    }
}
