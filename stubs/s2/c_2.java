// Stand-in for the billing library's BillingClientStateListener (obfuscated s2.c_2).
package s2;

public interface c_2 {
    /** Setup finished. */
    void a(e_2 result);

    /** The service disconnected. */
    void b();
}
