// Stand-in for an ads SDK internal (obfuscated j4.y90) holding the shared j4.xu1.
package j4;

public final class y90 {
    public static final xu1 b = new xu1();
}
