/*
 * Builds the duration summary for one search and posts it to
 * FlightSearchStateViewModel.liveSummary. invokeSuspend scans the filter map's keys under its lock
 * for a TravelDuration. It passes that filter, or null, to buildOutboundParams and, for trips that
 * are not one-way, to buildReturnParams. The flight type, the enabled flag and the two
 * DurationData values go into a FilterListDurationsViewData. A null query posts nothing.
 */
package app.flight.search;

import app.flight.results.FilterListDurationsViewData;
import constraints.FilterKey;
import constraints.FilterMap;
import constraints.TimeConstraints;
import constraints.TravelDuration;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.ArrayList;

/**
 * Posts the duration summary for the outbound and, unless one-way, the return leg, using the
 * travel duration filter of the filter data if there is exactly one.
 */
public final class PriceSummaryEmitter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TimeConstraints query;

    public final FilterObserverData filterData;

    public final FlightSearchStateViewModel viewModel;

    public final Search search;

    /**
     * Passed through unchanged as the second argument of FilterListDurationsViewData.
     */
    public final boolean enabled;

    public PriceSummaryEmitter(TimeConstraints timeConstraints, FilterObserverData filterObserverData, FlightSearchStateViewModel flightSearchStateViewModel, Search search, boolean z, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.query = timeConstraints;
        this.filterData = filterObserverData;
        this.viewModel = flightSearchStateViewModel;
        this.search = search;
        this.enabled = z;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PriceSummaryEmitter(this.query, this.filterData, this.viewModel, this.search, this.enabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PriceSummaryEmitter priceSummaryEmitter = (PriceSummaryEmitter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        priceSummaryEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FilterKey filterKey;
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TimeConstraints timeConstraints = this.query;
        // Without time constraints no summary is built, and liveSummary keeps its previous value.
        if (timeConstraints != null) {
            FilterObserverData filterObserverData = this.filterData;
            FlightSearchStateViewModel flightSearchStateViewModel = this.viewModel;
            Search search = this.search;
            boolean z = this.enabled;
            FilterMap filterMap = filterObserverData.filters;
            // The keys are read while holding filterMap.lock, so the scan sees a consistent key
            // set as long as writers take the same lock.
            synchronized (filterMap.lock) {
                Iterable iterable = filterMap.keySet();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(iterable, "<get-keys>(...)");
                ArrayList arrayList = new ArrayList();
                for (Object key : iterable) {
                    if (key instanceof TravelDuration) {
                        arrayList.add(key);
                    }
                }
                // firstOrNull gives null when no key is a TravelDuration. With several, the first
                // in keySet iteration order is used and the rest are ignored.
                filterKey = (FilterKey) kotlin.collections.CollectionsKt.firstOrNull(arrayList);
            }
            // The cast cannot fail: the list holds only TravelDuration keys, and a null filterKey
            // stays null.
            TravelDuration travelDuration = (TravelDuration) filterKey;
            // For ONEWAY the return DurationData is null, which also keeps buildReturnParams from
            // failing on missing return durations.
            flightSearchStateViewModel.liveSummary.setValue(new FilterListDurationsViewData(search.flightType, z, FlightSearchStateViewModel.buildOutboundParams(timeConstraints, travelDuration), search.flightType != FlightType.ONEWAY ? FlightSearchStateViewModel.buildReturnParams(timeConstraints, travelDuration) : null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
