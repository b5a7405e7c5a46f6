// Stand-in for the ads SDK's AdListener (obfuscated b3.c_2).
package b3;

public abstract class c_2 {
    public void c(k_2 error) {
    }
}
