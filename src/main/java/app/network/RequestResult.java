/*
 * Pairs an optional RequestHolder with its non-null ApiResponse and gives value equality over
 * both. hashCode is result.hashCode() plus 31 times the request's hash, with a null request
 * counted as 0. ResumeContinuation variant 1 resumes its continuation with this type. toString
 * prints the name CompoundResults.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class RequestResult {
    public final RequestHolder request;
    public final ApiResponse result;

    public RequestResult(RequestHolder req, ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "result");
        this.request = req;
        this.result = apiResponse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestResult)) {
            return false;
        }
        RequestResult requestResult = (RequestResult) obj;
        if (!Intrinsics.areEqual(this.request, requestResult.request)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, requestResult.result);
    }

    @Override
    public final int hashCode() {
        RequestHolder req = this.request;
        return this.result.hashCode() + ((req == null ? 0 : req.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "CompoundResults(request=" + this.request + ", result=" + this.result + ")";
    }
}
