/*
 * Error case of Result wrapping a Throwable. Equality and hash come from the exception alone, and
 * the text reads Error rather than the class name.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorResult extends Result {
    public final Throwable exception;

    public ErrorResult(Throwable th) {
        this.exception = th;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ErrorResult)) {
            return false;
        }
        return Intrinsics.areEqual(this.exception, ((ErrorResult) other).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as Error(exception=java.io.IOException: timeout), using the
        // throwable's own toString inside the parentheses.
        return Utils2.appendThrowableChar(
                new StringBuilder("Error(exception="), this.exception, ')');
    }
}
