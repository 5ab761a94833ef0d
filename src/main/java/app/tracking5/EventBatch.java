/*
 * Immutable group of event ids with a batch size and a persistence flag. Only the id list must be
 * non-null, and it is stored by reference as given.
 */
package app.tracking5;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EventBatch {

    public final int batchSize;
    public final boolean persistent;
    public final ArrayList eventIds;

    public EventBatch(int batchSize, boolean persistent, ArrayList eventIds) {
        Intrinsics.checkNotNullParameter(eventIds, "eventIds");
        this.batchSize = batchSize;
        this.persistent = persistent;
        this.eventIds = eventIds;
    }
}
