// Stand-in for the ads SDK's InitializationStatus (obfuscated g3.a_2).
package g3;

public class a_2 {
}
