/*
 * Handles a change in an airport filter list from five arguments: the list data, the toggled
 * airport item, and select-all, clear-all and single-toggle flags. The constructor's case index
 * picks the leg. Index 0 casts the fragment to the outbound-airports type, passes true to
 * applyTimeFilters and reports through setSortState. Any other index casts it to the
 * return-airports type, passes false and reports through setStopsState. Each handled path updates
 * the view model's filters, then sets a check state on the search view model, then runs a
 * ResultsViewLoader through runAsync to reload the results.
 */
package app.nav;

import android.view.View;

import app.analytics.TrackerDispatcher;
import app.events.AnalyticsTrackingEvent;
import app.flight.results.FilterListAirportViewData;
import app.flight.results.FilterListViewItem;
import app.flight.results.FilterListViewItemAirport;
import app.flight.search.FlightSearchViewModel;
import app.flight.search.FlightResultListViewModel;
import kotlin.jvm.functions.Function5;
import app.search2.ResultsFilterTarget;
import ui.fragment.BaseFragment;
import de.zalmebex.android.core.ui.common.checkboxes.CheckState;
import de.zalmebex.android.flight.ui.search.fragments.FilterListOutboundAirportsFragment;
import de.zalmebex.android.flight.ui.search.fragments.FilterListReturnAirportsFragment;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AirportListSelectionHandler extends Lambda implements Function5 {
    /**
     * 0 selects the outbound branch; every other value falls to the return branch in invoke.
     */
    public final int caseIndex;
    public final FlightResultListViewModel viewModel;
    public final FlightSearchViewModel uiState;
    public final BaseFragment fragment;
    public final View view;

    /**
     * The fragment must match the case index (outbound-airports fragment for 0, return-airports
     * fragment otherwise), because invoke casts it to that type.
     */
    public AirportListSelectionHandler(FlightResultListViewModel viewModel, FlightSearchViewModel uiState, BaseFragment fragment, View view, int caseIndex) {
        super(5);
        this.caseIndex = caseIndex;
        this.viewModel = viewModel;
        this.uiState = uiState;
        this.fragment = fragment;
        this.view = view;
    }

    /**
     * The flags are tested in a fixed order: clear-all first, then select-all, then single toggle.
     * When none is set, nothing changes and only Unit is returned. Unboxing the three Boolean
     * arguments throws if any of them is null.
     */
    @Override
    public final Object invoke(Object rawData, Object rawItem, Object rawSelectAll, Object rawClearAll, Object rawItemToggled) {
        switch (this.caseIndex) {
            case 0: {
                FilterListAirportViewData data = (FilterListAirportViewData) rawData;
                FilterListViewItemAirport filterListViewItemAirport = (FilterListViewItemAirport) rawItem;
                boolean selectAll = (Boolean) rawSelectAll;
                boolean clearAll = (Boolean) rawClearAll;
                boolean itemToggled = (Boolean) rawItemToggled;
                Intrinsics.checkNotNullParameter(data, "data");
                FlightSearchViewModel uiState = this.uiState;
                FlightResultListViewModel viewModel = this.viewModel;
                // The cast runs before any flag is tested, so a fragment of the wrong type throws
                // ClassCastException even on the clear-all path, which never uses it.
                FilterListOutboundAirportsFragment fragment = (FilterListOutboundAirportsFragment) this.fragment;
                // Clearing passes the data through unchanged with the UNCHECKED state; no item is
                // inspected and no analytics event is sent.
                if (clearAll) {
                    viewModel.applyTimeFilters(data, true);
                    uiState.setSortState(CheckState.UNCHECKED, true);
                    uiState.runAsync(new ResultsViewLoader(viewModel, this.view));
                } else {
                    Iterable arrivalItems = data.arrivalIataItems;
                    Iterable departureItems = data.departureIataItems;
                    boolean anyDisabled = false;
                    View view = this.view;
                    // anyDisabled is set when at least one departure or arrival item is not
                    // enabled; stopover items are not examined here.
                    if (selectAll) {
                        for (FilterListViewItem filterListViewItem : (Iterable<FilterListViewItem>) departureItems) {
                            if (!filterListViewItem.enabled) {
                                anyDisabled = true;
                            }
                        }
                        for (FilterListViewItem filterListViewItem2 : (Iterable<FilterListViewItem>) arrivalItems) {
                            if (!filterListViewItem2.enabled) {
                                anyDisabled = true;
                            }
                        }
                        // With any disabled item, the stopover list is dropped before the data is
                        // applied. When everything is enabled, null is passed instead of the data,
                        // so no airport restriction is handed to applyTimeFilters.
                        if (anyDisabled) {
                            data.stopoverIatas = null;
                            viewModel.applyTimeFilters(data, true);
                        } else {
                            viewModel.applyTimeFilters(null, true);
                        }
                        uiState.setSortState(CheckState.CHECKED, true);
                        uiState.runAsync(new ResultsViewLoader(viewModel, view));
                    } else if (itemToggled) {
                        // Analytics run only when an item was handed in. The event's value is 1
                        // for an enabled item and 0 for a disabled one, and the item type's
                        // ordinal picks one of three events. Ordinals above 2 send nothing.
                        if (filterListViewItemAirport != null) {
                            int enabled = filterListViewItemAirport.enabled ? 1 : 0;
                            int ordinal = filterListViewItemAirport.type.ordinal();
                            if (ordinal == 0) {
                                TrackerDispatcher tracker = fragment.getAnalytics();
                                AnalyticsTrackingEvent event = ResultsFilterTarget.OUTBOUND_START;
                                // This overwrites the value field of the event object held by
                                // ResultsFilterTarget just before tracking it, so the value last
                                // written is the one sent.
                                event.value = enabled;
                                tracker.track(event);
                            } else if (ordinal == 1) {
                                TrackerDispatcher tracker = fragment.getAnalytics();
                                AnalyticsTrackingEvent event = ResultsFilterTarget.OUTBOUND_ARRIVAL;
                                event.value = enabled;
                                tracker.track(event);
                            } else if (ordinal == 2) {
                                TrackerDispatcher tracker = fragment.getAnalytics();
                                AnalyticsTrackingEvent event = ResultsFilterTarget.OUTBOUND_STOP_OVER_USAGE;
                                event.value = enabled;
                                tracker.track(event);
                            }
                        }
                        // allEnabled stays true only when every departure and arrival item is
                        // enabled, the inverse of anyDisabled in the select-all branch.
                        boolean allEnabled = true;
                        for (FilterListViewItem filterListViewItem : (Iterable<FilterListViewItem>) departureItems) {
                            if (!filterListViewItem.enabled) {
                                allEnabled = false;
                            }
                        }
                        for (FilterListViewItem filterListViewItem2 : (Iterable<FilterListViewItem>) arrivalItems) {
                            if (!filterListViewItem2.enabled) {
                                allEnabled = false;
                            }
                        }
                        // A null stopover list counts as fully enabled, the same as a list whose
                        // items are all enabled.
                        Iterable stopovers = data.stopoverIatas;
                        boolean stopoversEnabled;
                        if (stopovers != null) {
                            stopoversEnabled = true;
                            for (FilterListViewItem filterListViewItem3 : (Iterable<FilterListViewItem>) stopovers) {
                                if (!filterListViewItem3.enabled) {
                                    stopoversEnabled = false;
                                }
                            }
                        } else {
                            stopoversEnabled = true;
                        }
                        // The stopover list is cleared only when it is fully enabled and some
                        // departure or arrival item is disabled. Example: departures [A on, B off]
                        // and stopovers [X on] give allEnabled false and stopoversEnabled true, so
                        // stopoverIatas becomes null. With a stopover that is off, the list is
                        // kept.
                        if (stopoversEnabled && !allEnabled) {
                            data.stopoverIatas = null;
                        }
                        viewModel.applyTimeFilters(data, true);
                        // A single toggle always reports INDETERMINATE, even if it leaves every
                        // item enabled or every item disabled.
                        uiState.setSortState(CheckState.INDETERMINATE, true);
                        uiState.runAsync(new ResultsViewLoader(viewModel, view));
                    }
                }
                return Unit.INSTANCE;
            }
            // Mirrors case 0 for the return leg: false is passed to applyTimeFilters, states go to
            // setStopsState, and the RETURN_* events are tracked.
            default: {
                FilterListAirportViewData data2 = (FilterListAirportViewData) rawData;
                FilterListViewItemAirport filterListViewItemAirport2 = (FilterListViewItemAirport) rawItem;
                boolean selectAll2 = (Boolean) rawSelectAll;
                boolean clearAll2 = (Boolean) rawClearAll;
                boolean itemToggled2 = (Boolean) rawItemToggled;
                Intrinsics.checkNotNullParameter(data2, "data");
                FlightSearchViewModel uiState2 = this.uiState;
                FlightResultListViewModel viewModel2 = this.viewModel;
                FilterListReturnAirportsFragment fragment2 = (FilterListReturnAirportsFragment) this.fragment;
                if (clearAll2) {
                    viewModel2.applyTimeFilters(data2, false);
                    uiState2.setStopsState(CheckState.UNCHECKED, true);
                    uiState2.runAsync(new ResultsViewLoader(viewModel2, this.view));
                } else {
                    Iterable arrivalItems2 = data2.arrivalIataItems;
                    Iterable departureItems2 = data2.departureIataItems;
                    View view2 = this.view;
                    if (selectAll2) {
                        boolean anyDisabled2 = false;
                        for (FilterListViewItem filterListViewItem3 : (Iterable<FilterListViewItem>) departureItems2) {
                            if (!filterListViewItem3.enabled) {
                                anyDisabled2 = true;
                            }
                        }
                        for (FilterListViewItem filterListViewItem4 : (Iterable<FilterListViewItem>) arrivalItems2) {
                            if (!filterListViewItem4.enabled) {
                                anyDisabled2 = true;
                            }
                        }
                        // Same rule as the outbound branch: stopovers are dropped when something
                        // is disabled, and null is applied when all items are enabled.
                        if (anyDisabled2) {
                            data2.stopoverIatas = null;
                            viewModel2.applyTimeFilters(data2, false);
                        } else {
                            viewModel2.applyTimeFilters(null, false);
                        }
                        uiState2.setStopsState(CheckState.CHECKED, true);
                        uiState2.runAsync(new ResultsViewLoader(viewModel2, view2));
                    } else if (itemToggled2) {
                        if (filterListViewItemAirport2 != null) {
                            int enabled2 = filterListViewItemAirport2.enabled ? 1 : 0;
                            int ordinal2 = filterListViewItemAirport2.type.ordinal();
                            if (ordinal2 == 0) {
                                TrackerDispatcher tracker = fragment2.getAnalytics();
                                AnalyticsTrackingEvent event = ResultsFilterTarget.RETURN_START;
                                event.value = enabled2;
                                tracker.track(event);
                            } else if (ordinal2 == 1) {
                                TrackerDispatcher tracker = fragment2.getAnalytics();
                                AnalyticsTrackingEvent event = ResultsFilterTarget.RETURN_ARRIVAL;
                                event.value = enabled2;
                                tracker.track(event);
                            } else if (ordinal2 == 2) {
                                TrackerDispatcher tracker = fragment2.getAnalytics();
                                AnalyticsTrackingEvent event = ResultsFilterTarget.RETURN_STOP_OVER_USAGE;
                                event.value = enabled2;
                                tracker.track(event);
                            }
                        }
                        boolean allEnabled2 = true;
                        for (FilterListViewItem filterListViewItem3 : (Iterable<FilterListViewItem>) departureItems2) {
                            if (!filterListViewItem3.enabled) {
                                allEnabled2 = false;
                            }
                        }
                        for (FilterListViewItem filterListViewItem4 : (Iterable<FilterListViewItem>) arrivalItems2) {
                            if (!filterListViewItem4.enabled) {
                                allEnabled2 = false;
                            }
                        }
                        Iterable stopovers2 = data2.stopoverIatas;
                        boolean stopoversEnabled2;
                        if (stopovers2 != null) {
                            stopoversEnabled2 = true;
                            for (FilterListViewItem filterListViewItem5 : (Iterable<FilterListViewItem>) stopovers2) {
                                if (!filterListViewItem5.enabled) {
                                    stopoversEnabled2 = false;
                                }
                            }
                        } else {
                            stopoversEnabled2 = true;
                        }
                        // Same condition as the outbound branch. Example: arrivals [P off] and a
                        // null stopover list give stopoversEnabled true and allEnabled false, so
                        // stopoverIatas is set to null, which is already its value.
                        if (stopoversEnabled2 && !allEnabled2) {
                            data2.stopoverIatas = null;
                        }
                        viewModel2.applyTimeFilters(data2, false);
                        uiState2.setStopsState(CheckState.INDETERMINATE, true);
                        uiState2.runAsync(new ResultsViewLoader(viewModel2, view2));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
