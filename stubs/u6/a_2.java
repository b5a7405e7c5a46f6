// Stand-in for Firebase installations' follow-up job (obfuscated u6.a_2): the server refresh, which
// has nothing to do with no network.
package u6;

public final class a_2 implements Runnable {
    private final b_2 component;

    public a_2(b_2 component) {
        this.component = component;
    }

    @Override
    public void run() {
    }
}
