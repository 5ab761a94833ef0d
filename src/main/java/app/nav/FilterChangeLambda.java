/*
 * Receives the two-argument callbacks of the duration filter screen. Variant 0 reports a duration
 * slider change to analytics, choosing the total-route or per-route event from the DurationType.
 * Any other variant adds or removes the IncludedFilter in the view model's FilterMap, republishes
 * the map and refreshes the fragment's results. Each path needs fragment state set beforehand:
 * analytics for tracking, flightResultListViewModel for filtering.
 */
package app.nav;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.analytics.TrackerDispatcher;
import app.events.AnalyticsTrackingEvent;
import app.flight.results.DurationType;
import tracking.FilterUsage;
import app.flight.search.FlightResultListViewModel;
import app.search2.ResultsFilterTarget;

import constraints.FilterMap;
import constraints.IncludedFilter;

import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterChangeLambda extends Lambda implements Function2 {
    // 0 tracks a duration slider change, any other value toggles the included filter.
    public final int variant;
    public final FilterListDurationsFragment fragment;

    public FilterChangeLambda(FilterListDurationsFragment filterListDurationsFragment, int i) {
        super(2);
        this.variant = i;
        this.fragment = filterListDurationsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                DurationType durationType = (DurationType) obj;
                FilterUsage stopoverUsage = (FilterUsage) obj2;
                Intrinsics.checkNotNullParameter(durationType, "type");
                Intrinsics.checkNotNullParameter(stopoverUsage, "sbUsage");
                // The event value is 0 only for RETURNED_TO_MAX and 1 for every other FilterUsage.
                int value = stopoverUsage == FilterUsage.RETURNED_TO_MAX ? 0 : 1;
                FilterListDurationsFragment filterListDurationsFragment = this.fragment;
                // Only TOTAL selects the total-route event; every other DurationType falls through
                // to the per-route one.
                if (durationType == DurationType.TOTAL) {
                    TrackerDispatcher trackerDispatcher = filterListDurationsFragment.analytics;
                    if (trackerDispatcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    AnalyticsTrackingEvent totalRouteEvent = ResultsFilterTarget.DURATION_TOTAL_ROUTE;
                    // The event is a shared static object, so its value field is overwritten
                    // before each track call and keeps the last value afterwards. Setting it after
                    // tracking would send the previous value.
                    totalRouteEvent.value = value;
                    trackerDispatcher.track(totalRouteEvent);
                } else {
                    TrackerDispatcher trackerDispatcher2 = filterListDurationsFragment.analytics;
                    if (trackerDispatcher2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("analytics");
                        throw null;
                    }
                    AnalyticsTrackingEvent perRouteEvent = ResultsFilterTarget.DURATION_PER_ROUTE;
                    perRouteEvent.value = value;
                    trackerDispatcher2.track(perRouteEvent);
                }
                return Unit.INSTANCE;
            default:
                // The first flag chooses whether the filter is removed or added; the second only
                // widens the refresh condition.
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                boolean zBooleanValue2 = ((Boolean) obj2).booleanValue();
                FilterListDurationsFragment filterListDurationsFragment2 = this.fragment;
                FlightResultListViewModel flightResultListViewModel = filterListDurationsFragment2.flightResultListViewModel;
                if (flightResultListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flightResultListViewModel");
                    throw null;
                }
                MutableLiveData filterState = flightResultListViewModel.filterState;
                Object objD = filterState.getValue();
                Intrinsics.checkNotNull(objD);
                FilterMap filterMap = (FilterMap) objD;
                // Fails with NullPointerException if filterRepository is null, before the map
                // changes.
                flightResultListViewModel.filterRepository.getClass();
                IncludedFilter includedFilter = IncludedFilter.INSTANCE;
                if (zBooleanValue) {
                    filterMap.remove(includedFilter);
                } else {
                    FilterMap.addUserFilter(filterMap, includedFilter);
                }
                filterState.setValue(filterMap);
                Context contextRequireContext = filterListDurationsFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                // Passes true when either flag is set. For example, (false, true) adds the filter
                // and still refreshes with true, while (false, false) adds it and passes false.
                filterListDurationsFragment2.refreshResults(contextRequireContext, zBooleanValue || zBooleanValue2);
                return Unit.INSTANCE;
        }
    }
}
