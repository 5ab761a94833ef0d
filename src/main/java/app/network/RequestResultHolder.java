/*
 * Pairs an optional RequestHolder with its non-null ApiResponse and gives value equality over
 * both, with a null request hashing as 0. It is what variant 0 of ResumeContinuation resumes with,
 * so a suspending NetworkClient.execute call ends up with it. It is a separate type from
 * RequestResult, so the instanceof check keeps the two from ever comparing equal.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

public final class RequestResultHolder {
    public final RequestHolder request;
    public final ApiResponse result;

    public RequestResultHolder(RequestHolder req, ApiResponse apiResponse) {
        Intrinsics.checkNotNullParameter(apiResponse, "result");
        this.request = req;
        this.result = apiResponse;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestResultHolder)) {
            return false;
        }
        RequestResultHolder requestResultHolder = (RequestResultHolder) obj;
        if (!Intrinsics.areEqual(this.request, requestResultHolder.request)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, requestResultHolder.result);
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
