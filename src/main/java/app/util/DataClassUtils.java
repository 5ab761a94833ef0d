package app.util;

/**
 * Outlined steps of the data classes' hashCode and toString: one hash step for an int field,
 * (hash + value) * multiplier, and the end of a toString with a boolean field.
 */
public final class DataClassUtils {

    private DataClassUtils() {
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static String appendBooleanChar(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
