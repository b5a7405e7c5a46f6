// Stand-in for the billing library's BillingResult under its obfuscated name s2.e_2.
package s2;

public class e_2 extends BillingResult {
    public e_2(int responseCode) {
        super(responseCode);
    }
}
