package app.analytics2;

import android.content.Context;

import app.geocode.LocationFetcher;
import app.tracking4.CampaignTracker;

/**
 * Two-argument body that asks the tracker's location service for a location, using the captured
 * context.
 */
public final class LocationStartCoroutine extends I6.i_2 implements P6.c_2 {
    public final CampaignTracker $this_startLocationService;
    public final Context $context;

    public LocationStartCoroutine(CampaignTracker analyticsProcessor, Context context, G6.d_2 continuation) {
        super(2, continuation);
        this.$this_startLocationService = analyticsProcessor;
        this.$context = context;
    }

    @Override
    public final G6.d_2 create(Object obj, G6.d_2 continuation) {
        // obj is not used. Each run gets a fresh instance holding the same tracker and context.
        return new LocationStartCoroutine(this.$this_startLocationService, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LocationStartCoroutine) create(obj, (G6.d_2) obj2)).invokeSuspend(C6.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        LocationFetcher fetcher = this.$this_startLocationService.locationService;
        // locationService must be set before this runs. If it is still null, this throws instead
        // of skipping the request.
        if (fetcher == null) {
            Q6.j.n("locationService");
            throw null;
        }
        fetcher.requestLocation(this.$context);
        return C6.n_2.a;
    }
}
