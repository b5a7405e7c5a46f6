// Stand-in for an ads SDK internal value (obfuscated j4.zm2).
package j4;

public class zm2 {
}
