// Stand-in for the billing library's ConsumeResponseListener (obfuscated s2.g_2).
package s2;

public interface g_2 {
    void a(e_2 result, String purchaseToken);
}
