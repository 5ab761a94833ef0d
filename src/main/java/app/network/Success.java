/*
 * Successful ApiResponse holding the service response and the body text as data. Both fields take
 * part in equality and hashing, and the text form is Success(response=..., data=...).
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import response.ServiceResponse;

public final class Success extends ApiResponse {
    public final ServiceResponse response;
    public final String data;

    public Success(ServiceResponse coroutineLauncher, String str) {
        this.response = coroutineLauncher;
        this.data = str;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Success)) {
            return false;
        }
        Success success = (Success) other;
        return Intrinsics.areEqual(this.response, success.response)
                && Intrinsics.areEqual(this.data, success.data);
    }

    @Override
    public final int hashCode() {
        // Response hash times 31 plus data hash, with null data counting as 0. For example,
        // response hash 1 and data "a" (hash 97) give 31 + 97 = 128.
        int hashCode = response.hashCode() * 31;
        String str = data;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return Utils2.appendStringChar(
                new StringBuilder("Success(response=").append(response).append(", data="),
                data, ')');
    }
}
