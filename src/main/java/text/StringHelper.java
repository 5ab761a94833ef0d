package text;

public final class StringHelper {
    private StringHelper() {
    }

    /** The prefix followed by the value, e.g. concat(5, "0") gives "05". */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }
}
