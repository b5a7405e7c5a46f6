// Stand-in for the ads SDK's empty loader builder (obfuscated i3.f3_2): no unit, no listeners.
package i3;

public final class f3_2 extends g0_2 {
    public f3_2() {
        super(null, null);
    }
}
