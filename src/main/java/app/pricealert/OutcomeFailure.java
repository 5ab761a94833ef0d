/*
 * Failure variant of Outcome pairing an OutcomeErrorCode with an optional Throwable; equality,
 * hash and text all use both fields.
 */
package app.pricealert;

public final class OutcomeFailure extends Outcome {
    public final Throwable error;

    public final OutcomeErrorCode errorCode;

    /**
     * No-cause form: error is null, and toString then prints error=null.
     */
    public OutcomeFailure(OutcomeErrorCode errorCode) {
        this.errorCode = errorCode;
        this.error = null;
    }

    public OutcomeFailure(OutcomeErrorCode errorCode, Throwable error) {
        this.errorCode = errorCode;
        this.error = error;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OutcomeFailure outcomeFailure)) {
            return false;
        }

        // The code check is identity (!=); the cause check tolerates null on either side via
        // areEqual.
        if (this.errorCode != outcomeFailure.errorCode) {
            return false;
        } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.error, outcomeFailure.error)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        final int result = this.errorCode.hashCode();
        Throwable throwable = this.error;
        int errorHash = 0;
        var hash = result * 31;
        if (throwable != null) {
            errorHash = throwable.hashCode();
        }
        return hash + errorHash;
    }

    @Override
    public final String toString() {
        // The text starts with Failure( just as AlertFailure's does, so logs alone do not tell the
        // two types apart.
        StringBuilder builder = new StringBuilder("Failure(errorCode=");
        builder.append(this.errorCode);
        builder.append(", error=");
        builder.append(this.error);
        builder.append(')');
        return builder.toString();
    }
}
