/*
 * Shares one insertion-ordered, unsynchronized set with all callers through a static field.
 */
package app.search2;

import java.util.LinkedHashSet;

public abstract class SeenKeys {
    public static final LinkedHashSet seenKeys = new LinkedHashSet<>();
}
