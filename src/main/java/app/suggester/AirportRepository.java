package app.suggester;

import kotlin.jvm.internal.Intrinsics;
import app.bookmark.FlightUiLambda;
import app.flight.lambda.FlightSettings;
import app.flight.lambda.UrlHelper;
import library.version.MultiHolder;
import http.RequestBuilder;
import app.network.BearerTokenDispatcher;
import app.pricealert.DeepLinkResolveLambda;
import app.pricealert.ResultDispatchJob;
import search.SearchRequest;
import app.util2.AppUtils;

public final class AirportRepository {
    public UrlHelper dataSource;
    public FlightSettings settings;
    public BearerTokenDispatcher serviceInvoker;

    public final Object searchAirports(String str, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        kotlin.coroutines.SafeContinuation cancellableContinuation = new kotlin.coroutines.SafeContinuation(AppUtils.getIntercepted(continuation));
        ResultDispatchJob resultDispatchJob = new ResultDispatchJob(cancellableContinuation, null, 9);
        Intrinsics.checkNotNullParameter(str, "term");
        // settings and serviceInvoker must both be set before calling. If either is missing, the
        // call ends in an exception after the continuation objects exist but before any request
        // starts.
        FlightSettings flightSettings = this.settings;
        if (flightSettings != null) {
            SearchRequest searchRequest = new SearchRequest(flightSettings.getSearchUrl());
            FlightUiLambda flightUiLambda = new FlightUiLambda(13, this, str);
            RequestBuilder requestBuilder = new RequestBuilder();
            requestBuilder.request = searchRequest;
            requestBuilder.handler = flightUiLambda;
            requestBuilder.enabled = false;
            MultiHolder createWeakHolder = AppUtils.createWeakHolder(this);
            BearerTokenDispatcher bearerTokenDispatcher = this.serviceInvoker;
            if (bearerTokenDispatcher != null) {
                // The callback holds resultDispatchJob, which wraps the continuation this method
                // waits on.
                bearerTokenDispatcher.launchRequest(requestBuilder, true, new DeepLinkResolveLambda(createWeakHolder, resultDispatchJob, null, 2));
                Object result = cancellableContinuation.a();
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                return result;
            }
            // throw null raises a NullPointerException if the preceding call returns normally.
            Intrinsics.throwUninitializedPropertyAccessException("serviceInvoker");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("flightAppSettings");
        throw null;
    }
}
