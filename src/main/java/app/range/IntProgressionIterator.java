/*
 * Iterates the ints of a progression from first to last by step, with the same emptiness rule and
 * stop-at-last logic as the char iterator.
 */
package app.range;

import java.util.NoSuchElementException;

import kotlin.collections.IntIterator;

public final class IntProgressionIterator extends IntIterator {
    public boolean pending;
    public int nextValue;
    public final int last;
    public final int step;

    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        if (this.step <= 0 ? first < last : first > last) {
            z = false;
        }
        this.pending = z;
        this.nextValue = !this.pending ? this.last : first;
    }

    @Override
    public int nextInt() {
        int value = this.nextValue;
        // Testing for last before adding step ends the walk without computing last plus step, so a
        // progression ending at Integer.MAX_VALUE does not overflow; 1 to 3 by 1 yields 1, 2 and
        // 3, then throws.
        if (value == this.last) {
            if (!this.pending) {
                throw new NoSuchElementException();
            }
            this.pending = false;
        } else {
            this.nextValue = this.step + value;
        }

        return value;
    }

    @Override
    public boolean hasNext() {
        return this.pending;
    }
}
