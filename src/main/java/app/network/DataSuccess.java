/*
 * Success outcome of an ApiResult holding an optional service response and an optional
 * dataGatherer, compared, hashed and printed by both fields.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import response.ServiceResponse;

public final class DataSuccess extends ApiResult {
    public final ServiceResponse response;
    public final Object dataGatherer;

    public DataSuccess(ServiceResponse coroutineLauncher, Object obj) {
        // Neither argument is checked, so both fields may be null.
        this.response = coroutineLauncher;
        this.dataGatherer = obj;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataSuccess)) {
            return false;
        }
        DataSuccess dataSuccess = (DataSuccess) other;
        return Intrinsics.areEqual(this.response, dataSuccess.response)
                && Intrinsics.areEqual(this.dataGatherer, dataSuccess.dataGatherer);
    }

    @Override
    public final int hashCode() {
        ServiceResponse coroutineLauncher = this.response;
        // Response hash times 31 plus dataGatherer hash, with null counting as 0. For example,
        // both null gives 0, and response hash 2 with gatherer hash 3 gives 65.
        int hashCode = (coroutineLauncher == null ? 0 : coroutineLauncher.hashCode()) * 31;
        Object obj = this.dataGatherer;
        return hashCode + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        return "Success(response=" + this.response + ", dataGatherer=" + this.dataGatherer + ')';
    }
}
