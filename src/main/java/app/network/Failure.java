/*
 * Failed ApiResponse holding an optional service response and a required error. Equality compares
 * both fields, and the text reads Failure(response=..., error=...).
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import response.ServiceResponse;

public final class Failure extends ApiResponse {
    public final ServiceResponse response;
    public final Throwable error;

    public Failure(ServiceResponse response, Throwable th) {
        // A null error is rejected here, which lets hashCode call error.hashCode() without a
        // check; the response may be null.
        Intrinsics.checkNotNullParameter(th, "error");
        this.response = response;
        this.error = th;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Failure)) {
            return false;
        }
        Failure failure = (Failure) other;
        return Intrinsics.areEqual(this.response, failure.response)
                && Intrinsics.areEqual(this.error, failure.error);
    }

    @Override
    public final int hashCode() {
        ServiceResponse coroutineLauncher = this.response;
        // Error hash plus response hash times 31, with a null response counting as 0. For example,
        // error hash 7 with response hash 2 gives 7 + 62 = 69.
        return this.error.hashCode()
                + ((coroutineLauncher == null ? 0 : coroutineLauncher.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return Utils2.appendThrowableChar(
                new StringBuilder("Failure(response=").append(this.response).append(", error="),
                this.error, ')');
    }
}
