/*
 * LoadResult carrying whether a load produced any items, with equality and hashing based only on
 * that flag.
 */
package flight.deals;

import app.util.DataClassUtils;

public final class HasItemsResult extends LoadResult {

    public final boolean hasItems;

    public HasItemsResult(boolean hasItems) {
        this.hasItems = hasItems;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof HasItemsResult)) {
            return false;
        } else {
            HasItemsResult other = (HasItemsResult) object;
            // Two results are equal exactly when their flags match, regardless of identity.
            return hasItems == other.hasItems;
        }
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(hasItems);
    }

    @Override
    public final String toString() {
        // The text starts with Success(hasItems= and DataClassUtils.appendBooleanChar adds the
        // flag and the closing ')'.
        StringBuilder builder = new StringBuilder("Success(hasItems=");
        return DataClassUtils.appendBooleanChar(builder, hasItems, ')');
    }
}
