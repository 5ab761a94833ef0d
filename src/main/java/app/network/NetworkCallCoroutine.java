/*
 * Runs one HTTP request as a coroutine body and turns every outcome into an ApiResponse instead of
 * throwing. It checks the client's network monitor, executes the call synchronously with OkHttp
 * and reads the whole body as a string. It returns Success for a 2xx status and Failure with the
 * status code and body otherwise. Any throwable, including the NetworkIsUnavailable thrown when
 * offline, is logged and returned as a Failure with no response. Every throwable except
 * NetworkIsUnavailable and SSLException also goes to the exception logger.
 */
package app.network;

import de.zalmebex.android.core.services.network.ServiceInvoker;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.internal.Intrinsics;

import app.logging.Logger2;

import javax.net.ssl.SSLException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class NetworkCallCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final NetworkClient $this_executeCall;
    public final app.request.RequestBuilder $generator;
    public final Request $request;

    public NetworkCallCoroutine(NetworkClient networkClient, app.request.RequestBuilder requestBuilder, Request request, kotlin.coroutines.Continuation continuation2) {
        super(2, continuation2);
        this.$this_executeCall = networkClient;
        this.$generator = requestBuilder;
        this.$request = request;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the captured client, builder and request into a new instance bound to the given
        // continuation.
        return new NetworkCallCoroutine(this.$this_executeCall, this.$generator, this.$request, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance and runs invokeSuspend at once. The body never
        // suspends, so the ApiResponse is returned directly.
        return ((NetworkCallCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ApiResponse failure;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure, before any request work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        app.request.RequestBuilder requestBuilder = this.$generator;
        Request request = this.$request;
        NetworkClient networkClient = this.$this_executeCall;
        try {
            // Checked before executing so that an offline device fails fast with
            // NetworkIsUnavailable, which the catch below turns into a Failure.
            if (networkClient.networkActivityManager.connected) {
                String string = null;
                Response responseExecute = networkClient.httpClient.newCall(request).execute();
                // The body may be null. In that case string stays null, and the logs below print
                // it as [null].
                ResponseBody responseBodyBody = responseExecute.body();
                if (responseBodyBody != null) {
                    // Reads the whole body into memory once, and only this string is used
                    // afterwards.
                    string = responseBodyBody.string();
                }
                if (responseExecute.isSuccessful()) {
                    if (requestBuilder.logBody) {
                        // A null or empty body is logged inside brackets, without truncation.
                        if (string == null || string.length() <= 0) {
                            Logger2.debug("response body: [" + string + "] ...");
                        } else {
                            // Only the first 1000 characters are logged
                            String strSubstring = string.substring(0, new kotlin.ranges.IntRange(0, Math.min(1000, string.length() - 1)).getLast() + 1);
                            Intrinsics.checkNotNullExpressionValue(strSubstring, "substring(...)");
                            Logger2.debug("response body: " + strSubstring + " ...");
                        }
                    }
                    failure = new Success(new response.ServiceResponse(responseExecute), string);
                } else {
                    Logger2.error("response error(code = " + responseExecute.code() + ", body = [" + string + "])");
                    // Failure keeps both the wrapped response and a ResponseError holding the
                    // status code and the raw body text.
                    failure = new Failure(new response.ServiceResponse(responseExecute), new ResponseError(responseExecute.code(), string));
                }
            } else {
                throw new ServiceInvoker.NetworkIsUnavailable();
            }
        } catch (Throwable th) {
            Logger2.error(kotlin.ExceptionsKt.stackTraceToString(th));
            if (!(th instanceof ServiceInvoker.NetworkIsUnavailable) && !(th instanceof SSLException)) {
                ((app.locale.ExceptionLogger) networkClient.exceptionLogger).log(th);
            }
            // The response is null here whichever step threw, so callers cannot read a status code
            // from this Failure.
            failure = new Failure(null, th);
        }
        return failure;
    }
}
