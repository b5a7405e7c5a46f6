// Stand-in for the Play-services tasks Task (obfuscated j6.l_2): its exception under a lock.
package j6;

public class l_2 {
    public final Object a = new Object();
    public Exception e;
}
