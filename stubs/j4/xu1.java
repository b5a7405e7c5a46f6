// Stand-in for an ads SDK internal (obfuscated j4.xu1) that BannerLayoutListener reads and leaves.
package j4;

public final class xu1 {
}
