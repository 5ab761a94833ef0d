/*
 * Failure result of an alert operation: holds an AlertErrorCode plus an optional Throwable cause,
 * and compares, hashes and prints by those two values.
 */
package app.pricealert;

public final class AlertFailure extends AlertResult {
    public final Throwable error;

    public final AlertErrorCode errorCode;

    /**
     * Used when there is no cause; error stays null, which equals, hashCode and toString all
     * handle.
     */
    public AlertFailure(AlertErrorCode errorCode) {
        this.errorCode = errorCode;
        this.error = null;
    }

    public AlertFailure(AlertErrorCode errorCode, Throwable error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlertFailure otherFailure)) {
            return false;
        }

        // Codes are compared by reference; causes go through areEqual, so two null causes match.
        if (this.errorCode != otherFailure.errorCode) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.error, otherFailure.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int result = this.errorCode.hashCode();
        Throwable throwable = this.error;
        int errorHash = 0;
        // Example: with a null cause errorHash stays 0, so the result is errorCode.hashCode() *
        // 31.
        var hash = result * 31;
        if (throwable != null) {
            errorHash = throwable.hashCode();
        }
        return hash + errorHash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Failure(errorCode=");
        builder.append(this.errorCode);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(')');
        return builder.toString();
    }
}
