/*
 * Sends HTTP requests described by request builders on background coroutines and returns the
 * results through a completion handler or a suspending call. buildRequest turns a builder's
 * RequestContext into an OkHttp Request: it re-encodes query parameters, adds default headers and
 * a bearer token, and fills one shared Request.Builder under a lock. enqueue launches a
 * RequestPipelineLambda with the client's error hook. execute wraps enqueue so that a suspending
 * caller receives a RequestResultHolder. ErrorHandler reads errorCallback and exceptionLogger when
 * a coroutine fails.
 */
package app.network;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger2;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class NetworkClient extends ContextController implements ErrorHookProvider {
    /**
     * An optional extra error listener read by ErrorHandler. It is not final, so it can be set or
     * cleared at any time.
     */
    public kotlin.jvm.functions.Function1 errorCallback;
    public final ErrorHandler errorHandler;
    public final app.locale.LocaleAwareScope exceptionLogger;
    public final OkHttpClient httpClient;
    public final NetworkMonitor networkActivityManager;
    /**
     * Shared by every buildRequest call, which locks on it, so any other use must hold the same
     * lock.
     */
    public final Request.Builder requestBuilder;

    public NetworkClient(OkHttpClient okHttpClient, Request.Builder builder, NetworkMonitor networkMonitor, app.locale.LocaleAwareScope localeAwareScope) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Intrinsics.checkNotNullParameter(builder, "requestBuilder");
        Intrinsics.checkNotNullParameter(networkMonitor, "networkActivityManager");
        Intrinsics.checkNotNullParameter(localeAwareScope, "exceptionLogger");
        this.httpClient = okHttpClient;
        this.requestBuilder = builder;
        this.networkActivityManager = networkMonitor;
        this.exceptionLogger = localeAwareScope;
        // One ErrorHandler per client, and getCoroutineErrorHook returns this same instance each
        // time.
        this.errorHandler = new ErrorHandler(this);
    }

    public static final Request buildRequest(NetworkClient networkClient, app.request.RequestBuilder requestBuilder, String str) {
        // The builder's factory function is applied to the builder's input to produce the
        // RequestContext.
        RequestContext requestContextRequest = (RequestContext) ((kotlin.jvm.functions.Function1) requestBuilder.factory).invoke(requestBuilder.input);
        // Ordinal 0 leaves mediaType null, so no body is built. Ordinals 1 to 3 take the context's
        // media type, and any other ordinal throws NoWhenBranchMatchedException.
        int iOrdinal = requestContextRequest.method.ordinal();
        MediaType mediaType = null;
        if (iOrdinal != 0) {
            if (iOrdinal != 1 && iOrdinal != 2 && iOrdinal != 3) {
                throw new NoWhenBranchMatchedException();
            }
            BodyType bodyType = requestContextRequest.mediaType;
            if (bodyType != null) {
                mediaType = bodyType.mediaType;
            }
        }
        String str2 = requestContextRequest.requestBody;
        RequestBody requestBodyCreate = null;
        // A body is built only when there is both a media type and body text; otherwise null is
        // passed to method().
        if (mediaType != null && str2 != null) {
            requestBodyCreate = RequestBody.Companion.create(str2, mediaType);
        }
        String str3 = requestContextRequest.url;
        // Re-encodes every query parameter of the url
        try {
            HttpUrl httpUrlParse = HttpUrl.Companion.parse(str3);
            if (httpUrlParse != null) {
                String strQuery = httpUrlParse.query();
                if (strQuery != null) {
                    String strJoinToString$default = kotlin.collections.CollectionsKt.joinToString((Iterable) kotlin.text.StringsKt.split(strQuery, new String[]{"&"}, false, 0), "&", "", "", -1, "...", QueryParamEncoder.instance);
                    List listSplit = kotlin.text.StringsKt.split(str3, new String[]{"?"}, false, 0);
                    // A url containing a second '?' splits into more than two parts, so it is kept
                    // unencoded and a warning is logged.
                    if (listSplit.size() == 2) {
                        str3 = ((String) listSplit.get(0)) + "?" + strJoinToString$default;
                    } else {
                        Logger2.warn("Malformed url: " + str3 + ", it's impossible to encode");
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error("Malformed url: " + str3 + ", it's impossible to encode");
            ((app.locale.ExceptionLogger) networkClient.exceptionLogger).log(e);
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // Connection: close is only a default, because headers from the context are added after it
        // and replace it.
        linkedHashMap.put("Connection", "close");
        linkedHashMap.putAll(requestContextRequest.headers);
        // An Authorization header from the context wins over the token, and a null token adds
        // nothing. The token abc becomes Bearer abc.
        if (str != null && !linkedHashMap.containsKey("Authorization")) {
            linkedHashMap.put("Authorization", "Bearer ".concat(str));
        }
        Request.Builder builder = networkClient.requestBuilder;
        // The url, method and headers set below overwrite those of the previous request, so the
        // builder stays locked until build() returns.
        synchronized (builder) {
        builder.url(str3).method(requestContextRequest.method.verb, requestBodyCreate).headers(Headers.Companion.of(linkedHashMap));
        // For multipart requests, each '&' pair splits on its first '=', so a=1&b=x=y becomes form
        // parts a→1 and b→x=y. A pair without '=' throws IndexOutOfBoundsException out of
        // buildRequest. post() then replaces the method and body set above.
        if (requestContextRequest.contentType == BodyType.MULTI_PART) {
            MultipartBody.Builder builder2 = new MultipartBody.Builder();
            if (str2 != null) {
                for (String str4 : kotlin.text.StringsKt.split(str2, new String[]{"&"}, false, 0)) {
                    List listSplit2 = kotlin.text.StringsKt.split(str4, new String[]{"="}, false, 2);
                    builder2.addFormDataPart((String) listSplit2.get(0), (String) listSplit2.get(1));
                }
            }
            builder.post(builder2.build());
        }
        return builder.build();
        }
    }

    /**
     * Runs on getCurrentBackgroundContext with the handler from getErrorHandler, and returns the
     * launched Job without waiting for it.
     */
    public final Job enqueue(app.request.RequestBuilder requestBuilder, String str, kotlin.jvm.functions.Function4 completionHandler) {
        Intrinsics.checkNotNullParameter(requestBuilder, "requestGenerator");
        Intrinsics.checkNotNullParameter(completionHandler, "completionHandler");
        return kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(getCurrentBackgroundContext()), getErrorHandler(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RequestPipelineLambda(this, requestBuilder, str, completionHandler));
    }

    /**
     * Bridges the completion handler to a suspending result. The variant-0 ResumeContinuation
     * resumes safeContinuation with a RequestResultHolder. getOrThrow returns COROUTINE_SUSPENDED
     * if that has not happened yet, or the holder if it already has.
     */
    public final Object execute(app.request.RequestBuilder requestBuilder, String str, kotlin.coroutines.Continuation bearerTokenLambda) {
        kotlin.coroutines.SafeContinuation safeContinuation = new kotlin.coroutines.SafeContinuation(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(bearerTokenLambda));
        Logger2.debug("waiting for results in thread " + Thread.currentThread().getName() + " ...");
        enqueue(requestBuilder, str, new ResumeContinuation(safeContinuation, null, 0));
        Object result = safeContinuation.getOrThrow();
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public final kotlin.jvm.functions.Function1 getCoroutineErrorHook() {
        return this.errorHandler;
    }
}
