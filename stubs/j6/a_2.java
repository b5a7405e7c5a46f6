// Stand-in for the Play-services tasks failure listener (obfuscated j6.a_2).
package j6;

public interface a_2 {
    void b(Exception failure);
}
