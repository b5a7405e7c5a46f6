// Stand-in for an ads SDK internal holding a provider (obfuscated j4.p51).
package j4;

public class p51 {
    public final ym2 c;

    public p51(ym2 c) {
        this.c = c;
    }
}
