/*
 * Holds check states for result filters and sort, each published as a Pair of CheckState and a
 * label set in its own MutableLiveData. When a setter's isChecked flag is true, it also reports
 * the change to the TrackerDispatcher. computeSelectionState turns the luggage keys of a FilterMap
 * into checkedState. onChanged, runAsync, launchActivity and shareOrder hand their work to
 * coroutines in viewModelScope, so that work is cancelled when the view model is cleared.
 * hasCheckedState and hasSelection read published state back to build the tracking event that
 * dispatchNavigation sends before it navigates up.
 */
package app.flight.search;

import android.content.Context;

import app.analytics.TrackerDispatcher;
import de.zalmebex.android.core.ui.common.checkboxes.CheckState;
import app.coroutines.CoroutineLauncher;
import app.events.AnalyticsTrackingEvent;
import app.search2.FilterEditPage;
import app.search2.FilterPanelTarget;
import app.search2.FilterType;
import app.search2.FlightFilterStore;
import app.search2.ResultsFilterTarget;
import app.search2.ResultsScreenGroup;
import app.shell.BaseActivity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import constraints.FilterKey;
import constraints.FilterMap;
import constraints.HandLuggage2;
import constraints.SortOrder;
import constraints.TravelBaggage;

import de.zalmebex.android.flight.app.FlightApplication;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class FlightSearchViewModel extends ViewModel implements Observer {
    public final FlightApplication application;
    public final TrackerDispatcher tracker;
    public final CoroutineLauncher dispatchers;
    public final FlightFilterStore searchRepository;
    public final MutableLiveData passengerCount = new MutableLiveData(Integer.valueOf(0));
    /**
     * State fields without an initial value hold null until a setter runs, and LiveData observers
     * get no callback before the first value arrives; passengerCount starts at 0 and
     * specificFlightState explicitly at null.
     */
    public final MutableLiveData stopoverDurationsState = new MutableLiveData();
    public final MutableLiveData specificFlightState = new MutableLiveData(null);
    public final MutableLiveData atmosfairState = new MutableLiveData();
    public final MutableLiveData priceState = new MutableLiveData();
    public final MutableLiveData checkedState = new MutableLiveData();
    public final MutableLiveData durationsState = new MutableLiveData();
    public final MutableLiveData timesState = new MutableLiveData();
    public final MutableLiveData sortState = new MutableLiveData();
    public final MutableLiveData stopsState = new MutableLiveData();
    public final MutableLiveData selectedFilters = new MutableLiveData();
    public final MutableLiveData filterState = new MutableLiveData();
    public final MutableLiveData shopsState = new MutableLiveData();
    public final MutableLiveData outboundAirportsState = new MutableLiveData();
    public final MutableLiveData returnAirportsState = new MutableLiveData();
    /** The filter counts FilterFragment hands on with each applyFilter; nothing sets them yet, so they stay 0. */
    public final MutableLiveData<Integer> filterLength = new MutableLiveData<>(Integer.valueOf(0));
    public final MutableLiveData<Integer> specificFlightFilterLength = new MutableLiveData<>(Integer.valueOf(0));
    public final MutableLiveData<Integer> stopsFilterLength = new MutableLiveData<>(Integer.valueOf(0));
    public final MutableLiveData<Integer> atmosfairFilterLength = new MutableLiveData<>(Integer.valueOf(0));

    public FlightSearchViewModel(FlightApplication application, FlightFilterStore searchRepository, TrackerDispatcher tracker) {
        this.application = application;
        this.searchRepository = searchRepository;
        this.tracker = tracker;
        CoroutineLauncher dispatchers = new CoroutineLauncher(22);
        this.dispatchers = dispatchers;
    }

    /**
     * Starts InitializeViewModelCoroutine on the main dispatcher for the given activity; the
     * activity is null-checked first, so a null argument throws before anything launches.
     */
    public final void launchActivity(BaseActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InitializeViewModelCoroutine(this, activity, null));
    }

    /**
     * Sets checkedState from the luggage keys in activeFilters. The first HandLuggage2 key's
     * included flag decides when that key is present and the flag is non-null; otherwise any
     * TravelBaggage key gives INDETERMINATE, and no such key gives CHECKED. The label set is
     * always empty.
     */
    public static final void computeSelectionState(FlightSearchViewModel viewModel, FilterMap activeFilters) {
        FilterKey handLuggageKey;
        // Keys are scanned while the map's lock is held, and only the first match in keySet order
        // is kept; with no match the key is null.
        synchronized (activeFilters.lock) {
            Iterable keys = activeFilters.keySet();
            ArrayList handLuggageKeys = new ArrayList<>();
            for (Object key : keys) {
                if (key instanceof HandLuggage2) {
                    handLuggageKeys.add(key);
                }
            }
            handLuggageKey = (FilterKey) CollectionsKt.firstOrNull((List) handLuggageKeys);
        }
        HandLuggage2 handLuggage = (HandLuggage2) handLuggageKey;
        Boolean luggageIncluded = null;
        Boolean included;
        if (handLuggage != null) {
            included = handLuggage.included;
        } else {
            included = null;
        }
        FilterKey travelBaggageKey;
        synchronized (activeFilters.lock) {
            Iterable keys = activeFilters.keySet();
            ArrayList travelBaggageKeys = new ArrayList<>();
            for (Object key : keys) {
                if (key instanceof TravelBaggage) {
                    travelBaggageKeys.add(key);
                }
            }
            travelBaggageKey = (FilterKey) CollectionsKt.firstOrNull((List) travelBaggageKeys);
        }
        // A travel baggage filter alone counts as included luggage
        if (travelBaggageKey != null) {
            luggageIncluded = Boolean.TRUE;
        }
        // Trace: HandLuggage2 with included = false plus a TravelBaggage key gives false, so
        // CHECKED, because hand luggage wins. A TravelBaggage key alone sets luggageIncluded =
        // TRUE, so INDETERMINATE. Neither key gives false, so CHECKED.
        boolean partlyChecked = included == null && luggageIncluded == null ? false
                : included != null ? included.booleanValue() : luggageIncluded != null ? luggageIncluded.booleanValue() : true;
        viewModel.checkedState.setValue(partlyChecked ? new Pair(CheckState.INDETERMINATE, EmptySet.INSTANCE) : new Pair(CheckState.CHECKED, EmptySet.INSTANCE));
    }

    /**
     * Observer callback. The value must be a FilterObserverData or the cast throws, and a null
     * value fails the parameter check. Each change launches its own StateSyncJob on
     * viewModelScope's own dispatcher, since no extra context is added.
     */
    @Override
    public final void onChanged(Object o) {
        FilterObserverData data = (FilterObserverData) o;
        Intrinsics.checkNotNullParameter(data, "data");
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new StateSyncJob(data, this).run(continuation));
    }

    /**
     * Runs the block through DelayedTaskRunner in viewModelScope on the IO dispatcher; each call
     * starts a separate coroutine, so two calls may run at the same time.
     */
    public final void runAsync(Function1 block) {
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope2, continuation) -> new DelayedTaskRunner(block, this).run(continuation));
    }

    /**
     * Publishes state into outboundAirportsState with no labels; when isChecked is true, ordinal 0
     * reports OUTBOUND_ALL with value 0 and ordinal 1 with value 1.
     */
    public final void setSortState(CheckState state, boolean isChecked) {
        if (isChecked) {
            // Only the first two check states are reported
            int ordinal = state.ordinal();
            // The event is a shared constant, so its value is written right before each track call
            // and keeps the last value afterwards.
            AnalyticsTrackingEvent target = ResultsFilterTarget.OUTBOUND_ALL;
            TrackerDispatcher tracker = this.tracker;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    target.value = 1;
                    tracker.track(target);
                }
            } else {
                target.value = 0;
                tracker.track(target);
            }
        }
        // Published even when isChecked is false, so only the tracking depends on the flag.
        this.outboundAirportsState.setValue(new Pair(state, EmptySet.INSTANCE));
    }

    /**
     * Same scheme for returnAirportsState with RETURN_ALL. For example, a state with ordinal 1 and
     * isChecked true tracks value 1, then publishes Pair(state, empty set); ordinals above 1 are
     * published but not tracked.
     */
    public final void setStopsState(CheckState state, boolean isChecked) {
        if (isChecked) {
            int ordinal = state.ordinal();
            AnalyticsTrackingEvent target = ResultsFilterTarget.RETURN_ALL;
            TrackerDispatcher tracker = this.tracker;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    target.value = 1;
                    tracker.track(target);
                }
            } else {
                target.value = 0;
                tracker.track(target);
            }
        }
        this.returnAirportsState.setValue(new Pair(state, EmptySet.INSTANCE));
    }

    /**
     * Publishes Pair(state, labels) to shopsState. When isChecked is true, ordinals 0 and 1 report
     * SHOPS_ALL with that value, and ordinal 2 sends one SHOPS_PAGE event per label; each label is
     * cast to String as it is iterated.
     */
    public final void setAirlineFilter(Set labels, CheckState state, boolean isChecked) {
        if (isChecked) {
            int ordinal = state.ordinal();
            AnalyticsTrackingEvent target = FilterPanelTarget.SHOPS_ALL;
            TrackerDispatcher tracker = this.tracker;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    // The third state reports every selected shop on its own
                    if (ordinal == 2) {
                        for (String label : (Set<String>) labels) {
                            // The page event's label and value are overwritten before every track
                            // call. Two labels give two events with value 1, sent in the set's
                            // iteration order; an empty set sends none.
                            FilterEditPage page = FilterEditPage.SHOPS_PAGE;
                            page.label = label;
                            page.value = 1;
                            tracker.track(page);
                        }
                    }
                } else {
                    target.value = 1;
                    tracker.track(target);
                }
            } else {
                target.value = 0;
                tracker.track(target);
            }
        }
        this.shopsState.setValue(new Pair(state, labels));
    }

    /**
     * Same tracking scheme with PAYMENT_ALL, publishing Pair(state, labels) to filterState, which
     * hasCheckedState reads back.
     */
    public final void setPriceFilter(Set labels, CheckState state, boolean isChecked) {
        if (isChecked) {
            int ordinal = state.ordinal();
            AnalyticsTrackingEvent target = FilterPanelTarget.PAYMENT_ALL;
            TrackerDispatcher tracker = this.tracker;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    target.value = 1;
                    tracker.track(target);
                }
            } else {
                target.value = 0;
                tracker.track(target);
            }
        }
        this.filterState.setValue(new Pair(state, labels));
    }

    /**
     * Same tracking scheme with AIRLINES_ALL, publishing Pair(state, labels) to selectedFilters.
     */
    public final void setFilterState(Set labels, CheckState state, boolean isChecked) {
        if (isChecked) {
            int ordinal = state.ordinal();
            AnalyticsTrackingEvent target = ResultsFilterTarget.AIRLINES_ALL;
            TrackerDispatcher tracker = this.tracker;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    target.value = 1;
                    tracker.track(target);
                }
            } else {
                target.value = 0;
                tracker.track(target);
            }
        }
        this.selectedFilters.setValue(new Pair(state, labels));
    }

    /**
     * False while checkedState has no value; otherwise true only when the pair's label set is
     * non-empty.
     */
    public final boolean hasSelection() {
        Pair pair = (Pair) this.checkedState.getValue();
        return pair != null ? !((Set) pair.getSecond()).isEmpty() : false;
    }

    /**
     * The tracking event is built from the current state before navigateUp, so it reflects the
     * filters as they stand when leaving.
     */
    public final void dispatchNavigation(BaseActivity activity) {
        this.tracker.track(new ResultsScreenGroup(FilterType.MAIN, hasCheckedState(), hasSelection()));
        activity.getNavController().navigateUp();
    }

    /**
     * Example: filterState holding (INDETERMINATE, labels) gives true, (CHECKED, labels) gives
     * false, and no value yet gives false.
     */
    public final boolean hasCheckedState() {
        Pair pair = (Pair) this.filterState.getValue();
        CheckState state;
        if (pair != null) {
            state = (CheckState) pair.getFirst();
        } else {
            state = null;
        }
        return state != null && state != CheckState.CHECKED;
    }

    /** The specific flight preview's reset: no specific flight is shown. */
    public final void resetSpecificFlightFilterState() {
        this.specificFlightState.setValue(null);
    }

    /**
     * The sort bar's chip: the order named by sortKey (an unknown name gives PRICE_ASCENDING) is shown
     * through shareOrder. Every order carries its direction in its name, so direction adds nothing.
     */
    public final void applySorting(String sortKey, int direction) {
        // Names are compared exactly, case included, and a later match would replace an earlier
        // one; enum names are unique, so at most one matches.
        SortOrder order = SortOrder.PRICE_ASCENDING;
        for (SortOrder candidate : SortOrder.values()) {
            if (candidate.name().equals(sortKey)) {
                order = candidate;
            }
        }
        // The application object is passed as the context, so the loading coroutine holds no
        // screen's context.
        shareOrder(this.application, order);
    }

    /**
     * isChecked true publishes UNCHECKED and false publishes CHECKED into timesState, with no
     * labels and no tracking.
     */
    public final void setCheckedFlag(boolean isChecked) {
        this.timesState.setValue(new Pair(isChecked ? CheckState.UNCHECKED : CheckState.CHECKED, EmptySet.INSTANCE));
    }

    /**
     * Same inverted mapping, into durationsState.
     */
    public final void setUncheckedFlag(boolean isChecked) {
        this.durationsState.setValue(new Pair(isChecked ? CheckState.UNCHECKED : CheckState.CHECKED, EmptySet.INSTANCE));
    }

    /**
     * Starts loadOutboundResults on the IO dispatcher after null-checking both arguments; each
     * call launches a new load without cancelling an earlier one.
     */
    public final void shareOrder(Context context, SortOrder selectedOrder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(selectedOrder, "selectedOrder");
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope2, continuation) -> ResultsLoaderKt.loadOutboundResults(this, context, selectedOrder, continuation));
    }
}
