// Stand-in for the billing library's BillingClient (obfuscated s2.a_2) and its builder.
package s2;

import android.content.Context;

import app.glue.PurchaseForwarder;

public abstract class a_2 {
    public static a_3 a(Context context) {
        return new a_3(context);
    }

    public static final class a_3 {
        private final Context context;
        private PurchaseForwarder listener;

        a_3(Context context) {
            this.context = context;
        }

        /** Sets who gets updated purchases. */
        public void c(PurchaseForwarder listener) {
            this.listener = listener;
        }

        /** Enables pending purchases; with no store there are none. */
        public void b() {
        }

        public b_2 a() {
            return new b_2(context, listener);
        }
    }
}
