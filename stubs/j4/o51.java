// Stand-in for an ads SDK internal request transformer (obfuscated j4.o51).
package j4;

public interface o51 {
    p22 c(w50 input);
}
