/*
 * Runs an airport search for a term as a suspending call. It builds a request from the settings'
 * user agent and a FlightUiLambda factory bound to this repository and the term, then sends it
 * through the BearerTokenDispatcher. It suspends until a ResultDispatchJob resumes the wrapped
 * continuation. settings and serviceInvoker must be set first, or the call throws an
 * uninitialized-property exception.
 */
package app.suggester;

import kotlin.jvm.internal.Intrinsics;
import app.bookmark.FlightUiLambda;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;
import library.version.MultiHolder;
import app.request.RequestBuilder;
import app.network.BearerTokenDispatcher;
import app.pricealert.DeepLinkResolveLambda;
import app.pricealert.ResultDispatchJob;
import app.network.HeaderBuilder;
import app.network.RequestContext;
import app.util2.AppUtils;

public final class AirportRepository {
    public UrlHelper dataSource;
    public FlightSettings settings;
    public BearerTokenDispatcher serviceInvoker;

    public final Object searchAirports(String str, kotlin.coroutines.Continuation continuation) {
        // The SafeContinuation wraps the intercepted caller continuation, so the callback can
        // resume it exactly once.
        kotlin.coroutines.SafeContinuation cancellableContinuation = new kotlin.coroutines.SafeContinuation(AppUtils.getIntercepted(continuation));
        ResultDispatchJob resultDispatchJob = new ResultDispatchJob(cancellableContinuation, null, 9);
        // term is checked only after the continuation and job exist, but still before any request
        // is sent.
        Intrinsics.checkNotNullParameter(str, "term");
        FlightSettings flightSettings = this.settings;
        if (flightSettings != null) {
            HeaderBuilder searchRequest = new HeaderBuilder(flightSettings.userAgent());
            FlightUiLambda flightUiLambda = new FlightUiLambda(13, this, str);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.input = searchRequest;
            requestBuilder.factory = (kotlin.jvm.functions.Function1<Object, RequestContext>) (Object) flightUiLambda;
            requestBuilder.logBody = false;
            MultiHolder createWeakHolder = AppUtils.createWeakHolder(this);
            BearerTokenDispatcher bearerTokenDispatcher = this.serviceInvoker;
            if (bearerTokenDispatcher != null) {
                bearerTokenDispatcher.launchRequest(requestBuilder, true, new DeepLinkResolveLambda(2, null, createWeakHolder, resultDispatchJob));
                // getOrThrow returns the result if the callback has already resumed, or else the
                // suspended marker, which is passed up unchanged to the caller.
                Object result = cancellableContinuation.getOrThrow();
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                return result;
            }
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("serviceInvoker");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flightAppSettings");
        throw null;
    }
}
