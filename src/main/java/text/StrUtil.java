package text;

public final class StrUtil {

    /** A builder holding a followed by b, for further appends. */
    public static StringBuilder concat(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
