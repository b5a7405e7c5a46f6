// Stand-in for the billing library's BillingResult: a response code (0 is success).
package s2;

public class BillingResult {
    public final int a;

    public BillingResult(int responseCode) {
        this.a = responseCode;
    }

    public int getResponseCode() {
        return a;
    }
}
