// Stand-in for an ads SDK internal pending result (obfuscated j4.p22).
package j4;

public class p22 {
}
