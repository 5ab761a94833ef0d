/*
 * Failure outcome of an ApiResult that pairs an optional service response and an optional
 * dataGatherer with a required exception. Equality, hashing and the text form all cover the three
 * fields.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import response.ServiceResponse;

public final class DataFailure extends ApiResult {
    public final ServiceResponse response;
    public final Throwable exception;
    public final Object dataGatherer;

    public DataFailure(ServiceResponse response, Throwable th, Object obj) {
        // Only the exception is required; response and dataGatherer may be null, and each then
        // counts as 0 in hashCode.
        Intrinsics.checkNotNullParameter(th, "exception");
        this.response = response;
        this.exception = th;
        this.dataGatherer = obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataFailure)) {
            return false;
        }
        DataFailure dataFailure = (DataFailure) other;
        return Intrinsics.areEqual(this.response, dataFailure.response)
                && Intrinsics.areEqual(this.exception, dataFailure.exception)
                && Intrinsics.areEqual(this.dataGatherer, dataFailure.dataGatherer);
    }

    @Override
    public final int hashCode() {
        ServiceResponse coroutineLauncher = this.response;
        // Folds the fields in the order response, exception, dataGatherer with multiplier 31. For
        // example, a null response, exception hash 5 and a null dataGatherer give (5 + 0 * 31) *
        // 31 + 0 = 155.
        int hashCode =
                (this.exception.hashCode()
                                + ((coroutineLauncher == null ? 0 : coroutineLauncher.hashCode())
                                        * 31))
                        * 31;
        Object obj = this.dataGatherer;
        return hashCode + (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The text starts with Failure rather than the class name.
        return "Failure(response="
                + this.response
                + ", exception="
                + this.exception
                + ", dataGatherer="
                + this.dataGatherer
                + ')';
    }
}
