/*
 * Turns TimeConstraints plus an optional TravelDuration filter into DurationData for each leg and
 * exposes the result through liveSummary. onChanged reacts to each FilterObserverData by launching
 * an OfferFilterLoader on the IO dispatcher in viewModelScope. PriceSummaryEmitter and
 * ReturnPriceEmitter call the two static builders and post FilterListDurationsViewData to
 * liveSummary. Each DurationData carries the selectable interval, an optional per-segment maximum
 * and optional validation bounds.
 */
package app.flight.search;

import app.analytics.TrackerDispatcher;
import app.flight.results.DurationData;
import app.search.SearchRepository;
import app.search2.SearchFormRepository;
import constraints.Interval;
import constraints.DurationValidationConstraints;
import constraints.PerSegment;
import constraints.TimeConstraints;
import constraints.TravelDuration;
import de.zalmebex.android.flight.app.FlightApplication;
import app.coroutines.CoroutineLauncher;

/**
 * View model building the travel duration summaries for outbound and return flights
 * from the time constraints and an optional travel duration filter.
 */
public final class FlightSearchStateViewModel extends androidx.lifecycle.ViewModel implements androidx.lifecycle.Observer {
    public final FlightApplication application;
    public final SearchFormRepository repository;
    public final SearchRepository preferences;
    public final TrackerDispatcher navigator;
    public final CoroutineLauncher dispatcher;
    /**
     * Receives the FilterListDurationsViewData posted by PriceSummaryEmitter and
     * ReturnPriceEmitter; it has no value until the first post.
     */
    public final androidx.lifecycle.MutableLiveData liveSummary;

    public FlightSearchStateViewModel(FlightApplication application, SearchFormRepository repository, SearchRepository preferenceStore, TrackerDispatcher navigator) {
        this.dispatcher = new CoroutineLauncher(22);
        this.liveSummary = new androidx.lifecycle.MutableLiveData();
        this.application = application;
        this.repository = repository;
        this.preferences = preferenceStore;
        this.navigator = navigator;
    }

    /**
     * The selectable range is the query's outbound min and max. The per-segment maximum is used
     * only when the filter's trip values are a PerSegment. Bounds exist only when durationBounds is
     * set.
     */
    public static DurationData buildOutboundParams(TimeConstraints flightQuery, TravelDuration travelDuration) {
        app.trip.TripValues interval = travelDuration != null ? travelDuration.tripValues : null;
        PerSegment perSegment = interval instanceof PerSegment ? (PerSegment) interval : null;
        Interval intervalSelectAdapter = new Interval(flightQuery.minOutboundDuration, flightQuery.maxOutboundDuration);
        Long outboundMax = perSegment != null ? perSegment.outboundMaxMillis : null;
        DurationValidationConstraints durationValidationConstraints = flightQuery.durationBounds;
        // Each missing bound falls back to the query's own value. For example, durationBounds with min
        // 3600000 and no max gives bounds from 3600000 to maxOutboundDuration.
        return new DurationData(intervalSelectAdapter, outboundMax, durationValidationConstraints != null ? new Interval(durationValidationConstraints.minOutboundDuration != null ? durationValidationConstraints.minOutboundDuration.longValue() : flightQuery.minOutboundDuration, durationValidationConstraints.maxOutboundDuration != null ? durationValidationConstraints.maxOutboundDuration.longValue() : flightQuery.maxOutboundDuration) : null);
    }

    /**
     * Return-leg counterpart of buildOutboundParams, reading the return min, max and bounds
     * fields. Unlike the outbound builder, it requires both return durations to be present.
     */
    public static DurationData buildReturnParams(TimeConstraints flightQuery, TravelDuration travelDuration) {
        Long minReturn = flightQuery.minReturnDuration;
        // A one-way query may lack return durations; checkNotNull then throws
        // NullPointerException, which is why both emitters call this only when the flight type is
        // not ONEWAY.
        kotlin.jvm.internal.Intrinsics.checkNotNull(minReturn);
        Long maxReturn = flightQuery.maxReturnDuration;
        kotlin.jvm.internal.Intrinsics.checkNotNull(maxReturn);
        app.trip.TripValues interval = travelDuration != null ? travelDuration.tripValues : null;
        PerSegment perSegment = interval instanceof PerSegment ? (PerSegment) interval : null;
        Interval intervalSelectAdapter = new Interval(minReturn.longValue(), maxReturn.longValue());
        // A null travel duration, or trip values of a type other than PerSegment, leave the
        // maximum null.
        Long returnMax = perSegment != null ? perSegment.returnMaxMillis : null;
        DurationValidationConstraints durationValidationConstraints = flightQuery.durationBounds;
        // Bounds fall back per side. For example, durationBounds with maxReturnDuration 7200000
        // and no min gives an Interval from minReturnDuration to 7200000. With durationBounds
        // null, the bounds are null.
        return new DurationData(intervalSelectAdapter, returnMax, durationValidationConstraints != null ? new Interval(durationValidationConstraints.minReturnDuration != null ? durationValidationConstraints.minReturnDuration.longValue() : flightQuery.minReturnDuration.longValue(), durationValidationConstraints.maxReturnDuration != null ? durationValidationConstraints.maxReturnDuration.longValue() : maxReturn.longValue()) : null);
    }

    @Override
    public final void onChanged(Object obj) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((FilterObserverData) obj, "data");
        kotlinx.coroutines.CoroutineScope scope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        dispatcher.getClass();
        // Every change launches a fresh OfferFilterLoader. Earlier launches are not cancelled
        // here, so loaders for successive values can run at the same time.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> new OfferFilterLoader((FilterObserverData) obj, this).load(c));
    }
}
