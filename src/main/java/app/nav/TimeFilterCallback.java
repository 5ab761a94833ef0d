/*
 * Callback for a time filter panel that takes two arguments; the constructor's case index picks
 * one of six behaviours. Cases 0 to 3 treat the arguments as the two ends of an Interval and each
 * places it in a different slot of applyTimeRanges. Each then edits the result view model's
 * current FilterMap in place, sets it back on the activeFilters LiveData and refreshes results
 * through the fragment. Case 4 only sends an analytics event. Any other index adds or removes
 * RequiredFilter and refreshes the same way.
 */
package app.nav;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.analytics.TrackerDispatcher;
import app.events.AnalyticsTrackingEvent;
import app.flight.results.DaySelection;
import tracking.FilterUsage;
import app.flight.search.FlightResultListViewModel;
import app.search2.FilterPanelTarget;
import app.search2.FlightFilterStore;
import constraints.FilterMap;
import constraints.Interval;
import constraints.RequiredFilter;
import de.zalmebex.android.flight.ui.search.fragments.FilterListTimesFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TimeFilterCallback extends Lambda implements Function2 {
    /**
     * Indexes 0 to 4 each have their own case; every other value reaches the default branch, which
     * expects two Booleans.
     */
    public final int caseIndex;
    public final FilterListTimesFragment fragment;

    public TimeFilterCallback(FilterListTimesFragment fragment, int caseIndex) {
        super(2);
        this.caseIndex = caseIndex;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        // Each branch casts its arguments to the types it expects (two Numbers for 0 to 3, a
        // DaySelection and a FilterUsage for 4, two Booleans otherwise). A wrong argument type
        // throws ClassCastException.
        switch (this.caseIndex) {
            case 0: {
                long longValue = ((Number) first).longValue();
                long longValue2 = ((Number) second).longValue();
                FilterListTimesFragment filterListTimesFragment = this.fragment;
                FlightResultListViewModel flightResultListViewModel = filterListTimesFragment.flightResultListViewModel;
                // The result view model must be set on the fragment first; otherwise an
                // UninitializedPropertyAccessException is thrown, and the throw after it is never
                // reached.
                if (flightResultListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flightResultListViewModel");
                    throw null;
                }
                MutableLiveData activeFilters = flightResultListViewModel.activeFilters;
                Object filters = activeFilters.getValue();
                // activeFilters must already hold a FilterMap; a null value throws here before any
                // filter changes.
                Intrinsics.checkNotNull(filters);
                FilterMap filterMap = (FilterMap) filters;
                // The new interval goes in the first of the four range slots; the other three are
                // passed as null.
                FlightFilterStore.applyTimeRanges(new Interval(longValue, longValue2), null, null, null, filterMap);
                // The map is the same object that was just edited, and it is set again so that
                // LiveData observers are told about the change.
                activeFilters.setValue(filterMap);
                Context requireContext = filterListTimesFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // Time-range changes always pass true for the refresh flag.
                filterListTimesFragment.refreshResults(requireContext, true);
                return Unit.INSTANCE;
            }
            case 1: {
                long longValue = ((Number) first).longValue();
                long longValue2 = ((Number) second).longValue();
                FilterListTimesFragment filterListTimesFragment2 = this.fragment;
                FlightResultListViewModel flightSearchViewModel32 = filterListTimesFragment2.flightResultListViewModel;
                if (flightSearchViewModel32 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flightResultListViewModel");
                    throw null;
                }
                MutableLiveData activeFilters2 = flightSearchViewModel32.activeFilters;
                Object filters2 = activeFilters2.getValue();
                Intrinsics.checkNotNull(filters2);
                FilterMap filterMap2 = (FilterMap) filters2;
                // Same steps as case 0, with the interval in the second range slot.
                FlightFilterStore.applyTimeRanges(null, new Interval(longValue, longValue2), null, null, filterMap2);
                activeFilters2.setValue(filterMap2);
                Context requireContext2 = filterListTimesFragment2.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext(...)");
                filterListTimesFragment2.refreshResults(requireContext2, true);
                return Unit.INSTANCE;
            }
            case 2: {
                long longValue = ((Number) first).longValue();
                long longValue2 = ((Number) second).longValue();
                FilterListTimesFragment filterListTimesFragment3 = this.fragment;
                FlightResultListViewModel flightSearchViewModel33 = filterListTimesFragment3.flightResultListViewModel;
                if (flightSearchViewModel33 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flightResultListViewModel");
                    throw null;
                }
                MutableLiveData activeFilters3 = flightSearchViewModel33.activeFilters;
                Object filters3 = activeFilters3.getValue();
                Intrinsics.checkNotNull(filters3);
                FilterMap filterMap3 = (FilterMap) filters3;
                // Same steps as case 0, with the interval in the third range slot.
                FlightFilterStore.applyTimeRanges(null, null, new Interval(longValue, longValue2), null, filterMap3);
                activeFilters3.setValue(filterMap3);
                Context requireContext3 = filterListTimesFragment3.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext3, "requireContext(...)");
                filterListTimesFragment3.refreshResults(requireContext3, true);
                return Unit.INSTANCE;
            }
            case 3: {
                long longValue = ((Number) first).longValue();
                long longValue2 = ((Number) second).longValue();
                FilterListTimesFragment filterListTimesFragment4 = this.fragment;
                FlightResultListViewModel flightSearchViewModel34 = filterListTimesFragment4.flightResultListViewModel;
                if (flightSearchViewModel34 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flightResultListViewModel");
                    throw null;
                }
                MutableLiveData activeFilters4 = flightSearchViewModel34.activeFilters;
                Object filters4 = activeFilters4.getValue();
                Intrinsics.checkNotNull(filters4);
                FilterMap filterMap4 = (FilterMap) filters4;
                // Same steps as case 0, with the interval in the fourth range slot.
                FlightFilterStore.applyTimeRanges(null, null, null, new Interval(longValue, longValue2), filterMap4);
                activeFilters4.setValue(filterMap4);
                Context requireContext4 = filterListTimesFragment4.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext4, "requireContext(...)");
                filterListTimesFragment4.refreshResults(requireContext4, true);
                return Unit.INSTANCE;
            }
            // Only sends analytics; no filter is changed and nothing is refreshed.
            case 4: {
                DaySelection type = (DaySelection) first;
                FilterUsage sbUsage = (FilterUsage) second;
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(sbUsage, "sbUsage");
                int value;
                // The event value is 0 when the usage is RETURNED_TO_MAX and 1 for any other
                // usage.
                if (sbUsage == FilterUsage.RETURNED_TO_MAX) {
                    value = 0;
                } else {
                    value = 1;
                }
                // Ordinals 0 to 3 each pick one event: outbound start, outbound arrival, return
                // start, return arrival. Any other ordinal sends nothing. The chosen event object
                // has its value field overwritten just before it is tracked.
                int ordinal = type.ordinal();
                FilterListTimesFragment filterListTimesFragment5 = this.fragment;
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                TrackerDispatcher tracker = filterListTimesFragment5.getAnalytics();
                                AnalyticsTrackingEvent event = FilterPanelTarget.TIME_RETURN_ARRIVAL;
                                event.value = value;
                                tracker.track(event);
                            }
                        } else {
                            TrackerDispatcher tracker = filterListTimesFragment5.getAnalytics();
                            AnalyticsTrackingEvent event = FilterPanelTarget.TIME_RETURN_START;
                            event.value = value;
                            tracker.track(event);
                        }
                    } else {
                        TrackerDispatcher tracker = filterListTimesFragment5.getAnalytics();
                        AnalyticsTrackingEvent event = FilterPanelTarget.TIME_OUTBOUND_ARRIVAL;
                        event.value = value;
                        tracker.track(event);
                    }
                } else {
                    TrackerDispatcher tracker = filterListTimesFragment5.getAnalytics();
                    AnalyticsTrackingEvent event = FilterPanelTarget.TIME_OUTBOUND_START;
                    event.value = value;
                    tracker.track(event);
                }
                return Unit.INSTANCE;
            }
            default: {
                boolean checked = (Boolean) first;
                boolean otherChecked = (Boolean) second;
                FilterListTimesFragment filterListTimesFragment6 = this.fragment;
                FlightResultListViewModel flightSearchViewModel35 = filterListTimesFragment6.flightResultListViewModel;
                if (flightSearchViewModel35 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("flightResultListViewModel");
                    throw null;
                }
                MutableLiveData activeFilters5 = flightSearchViewModel35.activeFilters;
                Object filters5 = activeFilters5.getValue();
                Intrinsics.checkNotNull(filters5);
                FilterMap filterMap5 = (FilterMap) filters5;
                RequiredFilter requiredFilter = RequiredFilter.INSTANCE;
                // A checked box removes RequiredFilter from the map, and an unchecked one adds it
                // back as a user filter.
                if (checked) {
                    filterMap5.remove(requiredFilter);
                } else {
                    FilterMap.addUserFilter(filterMap5, requiredFilter);
                }
                activeFilters5.setValue(filterMap5);
                Context requireContext5 = filterListTimesFragment6.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext5, "requireContext(...)");
                // The refresh flag is true when either box is checked. Example: checked=false and
                // otherChecked=false add RequiredFilter and refresh with false.
                filterListTimesFragment6.refreshResults(requireContext5, checked || otherChecked);
                return Unit.INSTANCE;
            }
        }
    }
}
