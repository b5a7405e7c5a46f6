// Stand-in for the billing library's SkuDetailsParams (obfuscated s2.h_2).
package s2;

import java.util.List;

public final class h_2 {
    public final String type;
    public final List<String> skus;

    h_2(String type, List<String> skus) {
        this.type = type;
        this.skus = skus;
    }

    public static final class a_2 {
        /** The SKU type, e.g. "inapp". */
        public String a;
        private List<String> skus;

        public void b(List<String> skus) {
            this.skus = skus;
        }

        public h_2 a() {
            return new h_2(a, skus);
        }
    }
}
