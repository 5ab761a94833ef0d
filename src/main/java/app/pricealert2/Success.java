/*
 * A PriceAlertState carrying a non-null alert id. Equality, hashing and the text form all depend
 * only on that id.
 */
package app.pricealert2;

import kotlin.jvm.internal.Intrinsics;
import app.network.Utils2;

public final class Success extends PriceAlertState {

    public final String alertId;

    public Success(String alertId) {
        Intrinsics.checkNotNullParameter(alertId, "alertId");
        this.alertId = alertId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Success)) {
            return false;
        }
        return Intrinsics.areEqual(this.alertId, ((Success) other).alertId);
    }

    @Override
    public final int hashCode() {
        return this.alertId.hashCode();
    }

    @Override
    public final String toString() {
        // Produces Success(alertId=<id>) by appending the id and a closing parenthesis to the
        // prefix.
        return Utils2.appendStringChar(new StringBuilder("Success(alertId="), this.alertId, ')');
    }
}
