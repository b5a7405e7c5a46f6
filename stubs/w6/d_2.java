// Stand-in for Firebase installations' entry store (obfuscated w6.d_2), in memory.
package w6;

public class d_2 {
    private a_2 entry = new a_2(null, 1);

    public synchronized a_2 c() {
        return entry;
    }

    public synchronized void b(a_2 entry) {
        this.entry = entry;
    }
}
