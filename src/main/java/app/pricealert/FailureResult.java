/*
 * CreateAlertResult for a failed alert creation, holding a non-null Throwable; two results are
 * equal when their Throwables are equal.
 */
package app.pricealert;

import app.network.Utils2;

import kotlin.jvm.internal.Intrinsics;

public final class FailureResult extends CreateAlertResult {
    public final Throwable error;

    public FailureResult(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // A null error is rejected above, so hashCode never sees null.
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FailureResult)) {
            return false;
        }
        FailureResult failureResult = (FailureResult) obj;
        return Intrinsics.areEqual(this.error, failureResult.error);
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return Utils2.appendThrowableChar(new StringBuilder("Failure(error="), this.error, ')');
    }
}
