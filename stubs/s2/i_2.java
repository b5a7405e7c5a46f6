// Stand-in for the billing library's SkuDetailsResponseListener (obfuscated s2.i_2).
package s2;

import java.util.ArrayList;

public interface i_2 {
    void a(e_2 result, ArrayList skuDetails);
}
