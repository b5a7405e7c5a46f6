// Stand-in for a Firebase measurement callback (obfuscated o4.w0).
package o4;

public interface w0 {
    void a(boolean enabled);
}
