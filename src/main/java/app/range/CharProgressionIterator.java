/*
 * Walks chars from first towards last by step, with pending telling whether any value is left.
 */
package app.range;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class CharProgressionIterator implements Iterator, KMappedMarker {
    public final int step;
    public boolean pending;
    public int nextValue;
    public final int last;

    public CharProgressionIterator(char first, char last, int step) {
        this.step = step;
        this.last = last;
        boolean z = true;
        // pending starts false for an empty progression: first past last with a positive step, or
        // below it with a zero or negative step, so 'c' to 'a' with step 1 yields nothing.
        if (this.step <= 0 ? Intrinsics.compare(first, last) < 0 : Intrinsics.compare(first, last) > 0) {
            z = false;
        }
        pending = z;
        nextValue = (char) (!pending ? this.last : first);
    }

    @Override
    public boolean hasNext() {
        return this.pending;
    }

    @Override
    public Object next() {
        int next = nextValue;
        // Reaching last clears pending instead of stepping, so 'a' to 'c' with step 1 yields a, b
        // and c, and one more call throws NoSuchElementException; last must be reachable in whole
        // steps from first.
        if (next == last) {
            if (!pending) {
                throw new NoSuchElementException();
            } else {
                pending = false;
            }
        } else {
            nextValue = this.step + next;
        }
        return (char) next;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
