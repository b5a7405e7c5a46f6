// Stand-in for a Play-services tasks internal (obfuscated j6.e_2): a failure listener under a lock.
package j6;

public class e_2 {
    public final Object b = new Object();
    public a_2 c;
}
