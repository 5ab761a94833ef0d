/*
 * Suspend lambda, bound to one CampaignTracker and one Context, that asks the tracker's
 * locationService to request a location for that Context. It finishes without suspending.
 */
package app.analytics2;

import android.content.Context;

import app.geocode.LocationFetcher;
import app.tracking4.CampaignTracker;

public final class LocationStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CampaignTracker $this_startLocationService;
    public final Context $context;

    public LocationStartCoroutine(CampaignTracker analyticsProcessor, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$this_startLocationService = analyticsProcessor;
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each start builds a fresh instance with the same tracker and Context, so one run's state
        // never leaks into another.
        return new LocationStartCoroutine(this.$this_startLocationService, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds the instance and runs its body at once with Unit, returning whatever
        // invokeSuspend returns.
        return ((LocationStartCoroutine) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the incoming value is a failed Result, its exception is rethrown here before any work
        // is done.
        kotlin.ResultKt.throwOnFailure(obj);
        LocationFetcher fetcher = this.$this_startLocationService.locationService;
        // locationService behaves as a late-initialized property. Reaching this point before it is
        // set throws an uninitialized-property exception naming "locationService" rather than a
        // plain NullPointerException.
        if (fetcher == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("locationService");
            throw null;
        }
        fetcher.requestLocation(this.$context);
        return kotlin.Unit.INSTANCE;
    }
}
