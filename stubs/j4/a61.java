// Stand-in for an ads SDK internal request service (obfuscated j4.a61).
package j4;

public interface a61 {
    p22 E4(String request);
}
