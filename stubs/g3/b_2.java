// Stand-in for the ads SDK's OnInitializationCompleteListener (obfuscated g3.b_2).
package g3;

public interface b_2 {
    void a(a_2 status);
}
