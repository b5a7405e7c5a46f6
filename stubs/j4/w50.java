// Stand-in for an ads SDK internal request (obfuscated j4.w50).
package j4;

public class w50 {
    public String x;
}
