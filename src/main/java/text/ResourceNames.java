package text;

public final class ResourceNames {

    /** The prefix followed by the name, as in "edge-" and "red" giving "edge-red". */
    public static String join(String prefix, String name) {
        return prefix + name;
    }
}
