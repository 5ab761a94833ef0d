/*
 * Coroutine body launched by LocationFetcher when the network provider has no cached fix: it
 * registers the fetcher's listener for network updates, which later delivers one fix to the
 * fetcher's callback. invoke creates a fresh copy for the given completion and runs it to the end
 * immediately.
 */
package app.geocode;

import android.location.LocationManager;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class NetworkLocationRequestJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationFetcher fetcher;

    public NetworkLocationRequestJob(LocationFetcher locationFetcher, Continuation continuation) {
        super(2, continuation);
        this.fetcher = locationFetcher;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored; the copy shares the same fetcher.
        return new NetworkLocationRequestJob(this.fetcher, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NetworkLocationRequestJob networkLocationRequestJob = (NetworkLocationRequestJob) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        networkLocationRequestJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown and nothing is registered.
        ResultKt.throwOnFailure(result);
        LocationFetcher locationFetcher = this.fetcher;
        LocationManager locationManager = locationFetcher.locationManager;
        if (locationManager != null) {
            // Minimum time 0 ms and distance 1 m, as on the GPS path; with a null manager nothing
            // is registered and no callback follows.
            locationManager.requestLocationUpdates("network", 0L, 1.0f, locationFetcher.listener);
        }
        return Unit.INSTANCE;
    }
}
