// Stand-in for an ads SDK internal provider (obfuscated j4.ym2).
package j4;

public interface ym2 {
    Object a();
}
