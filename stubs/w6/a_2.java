// Stand-in for Firebase installations' persisted entry (obfuscated w6.a_2): an id and a status.
package w6;

public class a_2 {
    public final String a;
    public final int c;

    a_2(String id, int status) {
        this.a = id;
        this.c = status;
    }

    public static final class a_3 {
        public String a;
        private int status;

        public a_3(a_2 entry) {
            this.a = entry.a;
            this.status = entry.c;
        }

        public void b(int status) {
            this.status = status;
        }

        public a_2 a() {
            return new a_2(a, status);
        }
    }
}
