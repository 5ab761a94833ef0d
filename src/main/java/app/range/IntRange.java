/*
 * Inclusive int range in which every empty range, first greater than last, is equal to any other
 * and hashes to -1, which keeps equals and hashCode consistent.
 */
package app.range;

public final class IntRange extends IntProgression {

    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public boolean equals(@org.jetbrains.annotations.Nullable Object obj) {
        if (obj instanceof IntRange) {
            // Step is not compared, so two non-empty ranges match on first and last alone.
            if (!isEmpty() || !((IntRange) obj).isEmpty()) {
                if (first != ((IntRange) obj).first || last != ((IntRange) obj).last) {
                    return false;
                }
            }

            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (first*31) + last;
    }

    @Override
    public boolean isEmpty() {
        return first > last;
    }

    @Override
    public String toString() {
        return (first + ".." + last);
    }

    /**
     * Both ends are inclusive; for EMPTY, 1 to 0, no value passes both tests.
     */
    public boolean contains(int i) {
        return first <= i && i <= last;
    }
}
