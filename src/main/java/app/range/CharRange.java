package app.range;

import kotlin.jvm.internal.Intrinsics;

public final class CharRange extends CharProgression {

    static {
        CharRange charRange = new CharRange('\u0001', '\u0000');
    }

    public CharRange(char c, char c2) {
        super(c, c2);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CharRange) {
            CharRange other = (CharRange) obj;
            // Two empty ranges are equal whatever their bounds
            if (Intrinsics.compare(first, last) > 0 && Intrinsics.compare(other.first, other.last) > 0) {
                return true;
            }
            return first == other.first && last == other.last;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (Intrinsics.compare(first, last) > 0) {
            return -1;
        }
        return (first * 31) + last;
    }

    @Override
    public String toString() {
        return ((first) + ".." + (last));
    }

}
