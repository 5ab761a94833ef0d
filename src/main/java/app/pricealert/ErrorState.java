/*
 * AlertState carrying a non-null Throwable, compared through that Throwable's equals; toString
 * renders it as Failure(error=...), the same text FailureResult produces.
 */
package app.pricealert;

import app.network.Utils2;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorState extends AlertState {
    public final Throwable error;

    public ErrorState(Throwable error) {
        // A null error fails here at construction, so hashCode can use error without a check.
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState errorState = (ErrorState) obj;
        return Intrinsics.areEqual(this.error, errorState.error);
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
