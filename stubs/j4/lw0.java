// Stand-in for an ads SDK internal value consumer (obfuscated j4.lw0).
package j4;

public interface lw0 {
    void g(Object value);
}
