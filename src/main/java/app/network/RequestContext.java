/*
 * An immutable description of one HTTP request: url, method, body text, headers and two body
 * types, with value equality. The constructor follows Kotlin's default-argument mask: each set bit
 * in the last argument replaces the matching parameter with its default. equals compares every
 * field, hashCode combines them with the multiplier 31, and toString lists them.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestContext {
    public final BodyType contentType;
    public final Map headers;
    public final BodyType mediaType;
    public final HttpMethod method;
    public final String requestBody;
    public final String url;

    public RequestContext(String str, HttpMethod httpMethod, BodyType bodyType, Map map, String str2, BodyType bodyType2, int i) {
        // The bits of i mark which arguments take their default value
        if ((i & 2) != 0) {
            httpMethod = HttpMethod.GET;
        }
        if ((i & 4) != 0) {
            bodyType = BodyType.JSON;
        }
        if ((i & 8) != 0) {
            map = new LinkedHashMap();
        }
        if ((i & 32) != 0) {
            bodyType2 = BodyType.WWW_FORM;
        }
        // url, method and headers must be non-null once defaults are applied. Both body types and
        // the body may be null.
        Intrinsics.checkNotNullParameter(str, "url");
        Intrinsics.checkNotNullParameter(httpMethod, "method");
        Intrinsics.checkNotNullParameter(map, "header");
        if ((i & 16) != 0) {
            str2 = null;
        }
        this.url = str;
        this.method = httpMethod;
        this.mediaType = bodyType;
        // The map is stored as given, without a copy, so later changes made by the caller show
        // through here.
        this.headers = map;
        this.requestBody = str2;
        this.contentType = bodyType2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestContext)) {
            return false;
        }
        RequestContext requestContext = (RequestContext) obj;
        // method, mediaType and contentType are compared with ==, while url, headers and body use
        // null-safe equals.
        if (!Intrinsics.areEqual(this.url, requestContext.url) || this.method != requestContext.method || this.mediaType != requestContext.mediaType || !Intrinsics.areEqual(this.headers, requestContext.headers) || !Intrinsics.areEqual(this.requestBody, requestContext.requestBody)) {
            return false;
        }
        return this.contentType == requestContext.contentType;
    }

    @Override
    public final int hashCode() {
        int iHashCode = (this.method.hashCode() + (this.url.hashCode() * 31)) * 31;
        BodyType bodyType = this.mediaType;
        // A null mediaType, body or contentType counts as 0, which keeps hashCode consistent with
        // equals treating two nulls as equal.
        int iHashCode2 = (this.headers.hashCode() + ((iHashCode + (bodyType == null ? 0 : bodyType.hashCode())) * 31)) * 31;
        String str = this.requestBody;
        int iHashCode3 = (iHashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        BodyType bodyType2 = this.contentType;
        return iHashCode3 + (bodyType2 != null ? bodyType2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RequestContext(url=" + this.url + ", method=" + this.method + ", mediaType=" + this.mediaType + ", header=" + this.headers + ", requestBody=" + this.requestBody + ", contentType=" + this.contentType + ")";
    }
}
