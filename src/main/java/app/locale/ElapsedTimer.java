/*
 * Keeps a start timestamp for measuring elapsed wall-clock time, and offers two static helpers
 * that convert between a set of strings and one comma-joined string.
 */
package app.locale;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.Set;

public final class ElapsedTimer {
    public long startTimeMillis;

    public static String joinCommaSeparated(Set<String> values) {
        // reduce throws on an empty collection, so the empty case returns "" first. The set
        // {"a","b"} joins to "a,b" in the set's iteration order.
        return values.isEmpty() ? "" : CollectionsKt.reduce(values, (result, item) -> result + "," + item);
    }

    public static Set<String> splitCommaSeparated(String csv) {
        List<String> items = StringsKt.split(csv, new String[]{","}, false, 0);
        boolean isEmpty = items.isEmpty();
        // Duplicates collapse, so "a,b,a" gives {a,b}. No trimming is done, so "a, b" keeps the
        // leading space in " b".
        return isEmpty ? null : CollectionsKt.toSet(items);
    }

    public long elapsedMillis() {
        long now = System.currentTimeMillis();
        // The result depends on startTimeMillis being set by the caller first, and it reads the
        // system clock, so a clock change can skew it.
        return now - startTimeMillis;
    }
}
