/*
 * Builds the fixed request headers for form-encoded calls, using the user agent given once at
 * construction.
 */
package app.network;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderBuilder {
    public final String userAgent;

    public HeaderBuilder(String str) {
        Intrinsics.checkNotNullParameter(str, "userAgent");
        this.userAgent = str;
    }

    public final LinkedHashMap buildHeaders() {
        // A fresh map is made per call, so callers may add headers without affecting later builds.
        // Insertion order keeps Content-Type first.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put(
                "Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        linkedHashMap.put("User-Agent", this.userAgent);
        return linkedHashMap;
    }
}
