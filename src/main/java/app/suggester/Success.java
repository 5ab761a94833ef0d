/*
 * Successful search result wrapping a non-null list, with its equality, hash and string form taken
 * from that list alone.
 */
package app.suggester;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Success extends SearchResult {
    public final List content;

    /**
     * A null list is rejected here, so hashCode can call content.hashCode directly; two Success
     * values are equal when their lists hold equal items in the same order.
     */
    public Success(List list) {
        Intrinsics.checkNotNullParameter(list, "content");
        this.content = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Success)) {
            return false;
        }
        Success success = (Success) obj;
        if (Intrinsics.areEqual(this.content, success.content)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return this.content.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Success(content=");
        sb.append(this.content);
        sb.append(')');
        return sb.toString();
    }
}
