package app.navigation3;

/**
 * Outlined helpers of the data classes' hashCode and toString: one step of a hash,
 * (hash + hash of the field) * multiplier, and plain string concatenation.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int combine(int hash, int multiplier, Object field) {
        return (hash + (field == null ? 0 : field.hashCode())) * multiplier;
    }

    public static int addStringHash(int hash, int multiplier, Object field) {
        return combine(hash, multiplier, field);
    }

    public static int combineHash(int hash, int multiplier, Object field) {
        return combine(hash, multiplier, field);
    }

    public static int addHash(int hash, int multiplier, Object field) {
        return combine(hash, multiplier, field);
    }

    public static int addHash(int hash, boolean field, int multiplier) {
        return (hash + Boolean.hashCode(field)) * multiplier;
    }

    public static String combine(String... parts) {
        return concat(parts);
    }

    public static String concat(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts)
            sb.append(part);
        return sb.toString();
    }

    public static String join(String first, String separator, String second) {
        return concat(first, separator, second);
    }

    public static String appendParam(String url, String separator, String param) {
        return concat(url, separator, param);
    }

    public static String appendStrings(StringBuilder sb, String value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendIntAndBuild(StringBuilder sb, int value, String end) {
        return sb.append(value).append(end).toString();
    }
}
