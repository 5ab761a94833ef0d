/*
 * Base for character progressions with step 1 that hands out a CharProgressionIterator from first
 * to last; last goes through Kotlin's getProgressionLastElement, which with step 1 returns c2
 * unchanged.
 */
package app.range;

import kotlin.internal.ProgressionUtilKt;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class CharProgression implements Iterable, KMappedMarker {
    public final char first;
    public final char last;
    public final int step;

    public CharProgression(char c, char c2) {
        step = 1;
        first = c;
        last = (char) ProgressionUtilKt.getProgressionLastElement((int) c, (int) c2, 1);
    }

    @Override
    public final Iterator iterator() {
        return new CharProgressionIterator(first, last, step);
    }
}
