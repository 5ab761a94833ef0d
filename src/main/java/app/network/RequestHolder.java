/*
 * Requires a non-null OkHttp request at construction but keeps no reference to it.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Request;

public final class RequestHolder {
    public RequestHolder(Request request) {
        Intrinsics.checkNotNullParameter(request, "request");
    }
}
