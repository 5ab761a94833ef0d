/*
 * Mutable settings for one outgoing HTTP request to a URI: user agent, headers, method code, TLS
 * versions, timeout, client, cookie jar and logging flag. The constructor sets method code 2, the
 * default TLS versions and timeout, and turns logging off.
 */
package app.tracking5;

import android.content.Context;

import java.util.EnumSet;
import java.util.Map;

import config.Defaults;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.CookieJar;
import okhttp3.OkHttpClient;
import outline.OutlinedCalls;

public final class RequestConfig {

    public final String uri;
    public final Context context;
    public String userAgent;
    public Map headers;
    public int httpMethod;
    public EnumSet tlsVersions;
    public int timeoutSeconds;
    public OkHttpClient httpClient;
    public CookieJar cookieJar;
    public boolean loggingEnabled;

    public RequestConfig(Context context, String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(context, "context");
        this.uri = uri;
        this.context = context;
        EnumSet defaultVersions = Defaults.DEFAULT_TLS_VERSIONS;
        // setHttpMethod passes each new value through OutlinedCalls.requireValue before storing
        // it.
        this.httpMethod = 2;
        // The default TLS set is stored by reference, so it is shared with Defaults and with any
        // other config left at the default.
        this.tlsVersions = Defaults.DEFAULT_TLS_VERSIONS;
        this.timeoutSeconds = Defaults.DEFAULT_TIMEOUT_SECONDS;
        this.loggingEnabled = false;
    }

    public final void setHttpMethod(int value) {
        OutlinedCalls.requireValue(value, "httpMethod");
        this.httpMethod = value;
    }

    public final void setTlsVersions(EnumSet value) {
        Intrinsics.checkNotNullParameter(value, "versions");
        this.tlsVersions = value;
    }
}
