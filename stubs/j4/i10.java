// Stand-in for the ads SDK's mediation adapter creator (obfuscated j4.i10); there are no adapters.
package j4;

public final class i10 {
}
