/*
 * Applies a duration slider value to the flight result filters. Each call reads the current
 * FilterMap from the view model's filterState and changes its duration range in place through
 * FlightFilterStore.setDurationRange. It then pushes the same map back with setValue so observers
 * are notified, and asks the fragment to refresh its results.
 */
package app.nav;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.flight.search.FlightResultListViewModel;
import app.search2.FlightFilterStore;

import constraints.FilterMap;

import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DurationFilterLambda extends Lambda implements Function1 {
    // 0 sets the lower duration bound, any other value the upper one.
    public final int variant;
    public final FilterListDurationsFragment fragment;

    public DurationFilterLambda(FilterListDurationsFragment filterListDurationsFragment, int i) {
        // Arity 1: invoke takes one argument, the new bound as a Number.
        super(1);
        this.variant = i;
        this.fragment = filterListDurationsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Any Number is accepted and truncated by longValue, so a Double of 90.7 becomes
                // 90.
                long longValue = ((Number) obj).longValue();
                FilterListDurationsFragment filterListDurationsFragment = this.fragment;
                FlightResultListViewModel flightResultListViewModel = filterListDurationsFragment.flightResultListViewModel;
                // The view model is a late-set fragment property. If it was never assigned, the
                // call fails with an UninitializedPropertyAccessException naming it, and nothing
                // is changed.
                if (flightResultListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flightResultListViewModel");
                    throw null;
                }
                MutableLiveData filterState = flightResultListViewModel.filterState;
                Object objD = filterState.getValue();
                // Throws NullPointerException when filterState holds no value yet, so a FilterMap
                // must be published before the slider reports.
                Intrinsics.checkNotNull(objD);
                FilterMap filterMap = (FilterMap) objD;
                // Dereferences filterRepository only as a null check; a null repository fails here
                // before the map is touched.
                flightResultListViewModel.filterRepository.getClass();
                FlightFilterStore.setDurationRange(Long.valueOf(longValue), null, filterMap);
                // The map was mutated in place, and setValue with the same instance re-emits it to
                // observers. LiveData requires setValue to run on the main thread.
                filterState.setValue(filterMap);
                Context contextRequireContext = filterListDurationsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext, "requireContext(...)");
                // Every call from this lambda passes true, whereas FilterChangeLambda computes
                // this flag.
                filterListDurationsFragment.refreshResults(contextRequireContext, true);
                return Unit.INSTANCE;
            default:
                long longValue2 = ((Number) obj).longValue();
                FilterListDurationsFragment filterListDurationsFragment2 = this.fragment;
                FlightResultListViewModel flightSearchViewModel32 = filterListDurationsFragment2.flightResultListViewModel;
                if (flightSearchViewModel32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flightResultListViewModel");
                    throw null;
                }
                MutableLiveData filterState2 = flightSearchViewModel32.filterState;
                Object objD2 = filterState2.getValue();
                Intrinsics.checkNotNull(objD2);
                FilterMap filterMap2 = (FilterMap) objD2;
                flightSearchViewModel32.filterRepository.getClass();
                // Mirrors the first branch, with the value in the upper-bound slot and null in the
                // lower one.
                FlightFilterStore.setDurationRange(null, Long.valueOf(longValue2), filterMap2);
                filterState2.setValue(filterMap2);
                Context contextRequireContext2 = filterListDurationsFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(contextRequireContext2, "requireContext(...)");
                filterListDurationsFragment2.refreshResults(contextRequireContext2, true);
                return Unit.INSTANCE;
        }
    }
}
