/*
 * A PriceAlertState carrying a non-null AlertErrorCode. Equality, hashing and the text form all
 * depend only on that error.
 */
package app.pricealert2;

import kotlin.jvm.internal.Intrinsics;
import app.pricealert.AlertErrorCode;

public final class Failure extends PriceAlertState {

    public final AlertErrorCode error;

    public Failure(AlertErrorCode error) {
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Failure)) {
            return false;
        }
        // Error codes are compared with ==, so two failures are equal only when they hold the same
        // AlertErrorCode reference.
        return this.error == ((Failure) other).error;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(error=" + this.error + ')';
    }
}
