/*
 * Reacts to changes in a filter list by rebuilding the selected filter values, pushing them into a
 * result list view model and a search view model, and then starting an async job on the search
 * view model. The constructor used sets `which`: 0 builds a set of payment item names, and 1
 * builds airline names and IATA codes. The callback takes the item array and three flags. The
 * second flag clears everything, the first selects every item of the list's type, and the third
 * merges the list's enabled and disabled items into the previous selection. If several flags are
 * true, that order decides. In each branch the order of calls is the same: set the list filter,
 * call loadRecentSearches, update the search view model, then call runAsync.
 */
package app.nav;

import android.content.Context;
import android.view.View;

import de.zalmebex.android.core.ui.common.checkboxes.CheckState;
import app.flight.results.FilterListViewItem;
import app.flight.results.FilterListViewItemAirline;
import app.flight.results.FilterListViewItemPayment;
import app.flight.search.BaseSearchViewModel;
import app.flight.search.FlightSearchViewModel;
import app.flight.search.FlightResultListViewModel;
import de.zalmebex.android.flight.ui.search.fragments.FilterListAirlinesFragment;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AirlineFilterLambda extends Lambda implements Function4 {
    /**
     * Set to 0 by the first constructor and 1 by the second; invoke switches on it.
     */
    public final int which;
    public final FlightResultListViewModel filterViewModel;
    /**
     * Typed Object because it holds a BaseSearchViewModel when `which` is 0 and a
     * FilterListAirlinesFragment when it is 1. Each branch casts it back to the type its
     * constructor stored.
     */
    public final Object host;
    public final View view;
    public final FlightSearchViewModel searchViewModel;

    public AirlineFilterLambda(FlightResultListViewModel flightResultListViewModel, View view, FlightSearchViewModel flightSearchViewModel, BaseSearchViewModel baseSearchViewModel) {
        // Arity 4, matching the four parameters of invoke.
        super(4);
        this.which = 0;
        this.filterViewModel = flightResultListViewModel;
        this.view = view;
        this.searchViewModel = flightSearchViewModel;
        this.host = baseSearchViewModel;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.which) {
            case 0:
                FilterListViewItem[] items = (FilterListViewItem[]) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                boolean booleanValue2 = ((Boolean) obj3).booleanValue();
                boolean booleanValue3 = ((Boolean) obj4).booleanValue();
                // Throws if items is null, before any view model is touched.
                Intrinsics.checkNotNullParameter(items, "items");
                FlightSearchViewModel flightSearchViewModel = this.searchViewModel;
                FlightResultListViewModel flightResultListViewModel = this.filterViewModel;
                View view = this.view;
                // Tested first, so clearing wins over the other two flags.
                if (booleanValue2) {
                    EmptySet emptySet = EmptySet.INSTANCE;
                    flightResultListViewModel.setAirportFilter(emptySet);
                    Context context = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    flightResultListViewModel.loadRecentSearches(context);
                    // The cleared state pairs an empty set with UNCHECKED. The job passed to
                    // runAsync completes with 0 without suspending.
                    flightSearchViewModel.setPriceFilter(emptySet, CheckState.UNCHECKED, true);
                    flightSearchViewModel.runAsync(new ZeroResultSuspendLambda(1, null));
                } else if (booleanValue) {
                    // Takes the name of every payment item, enabled or not. The LinkedHashSet
                    // keeps first-seen order and drops duplicate names.
                    LinkedHashSet linkedHashSet = new LinkedHashSet();
                    for (FilterListViewItem filterListViewItem : items) {
                        if (filterListViewItem instanceof FilterListViewItemPayment) {
                            linkedHashSet.add(((FilterListViewItemPayment) filterListViewItem).name);
                        }
                    }
                    // In this branch the list view model gets null rather than an empty set or the
                    // collected names. Only the search view model receives the names.
                    flightResultListViewModel.setAirportFilter(null);
                    Context context2 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                    flightResultListViewModel.loadRecentSearches(context2);
                    flightSearchViewModel.setPriceFilter(linkedHashSet, CheckState.CHECKED, true);
                    flightSearchViewModel.runAsync(new ResultsViewLoader(flightResultListViewModel, view));
                } else if (booleanValue3) {
                    LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                    // Seeds the set with the second element of the current filterState pair, so
                    // names not shown in this list keep their previous state. A null pair starts
                    // the set empty.
                    kotlin.Pair pair = (kotlin.Pair) flightSearchViewModel.filterState.getValue();
                    if (pair != null) {
                        linkedHashSet2.addAll((Collection) pair.getSecond());
                    }
                    // Enabled items are added and disabled ones removed, so a later duplicate name
                    // overrides an earlier one. Example: previous {A, B}, A disabled and C enabled
                    // gives {B, C}.
                    for (FilterListViewItem filterListViewItem2 : items) {
                        if (filterListViewItem2 instanceof FilterListViewItemPayment) {
                            if (filterListViewItem2.enabled) {
                                linkedHashSet2.add(((FilterListViewItemPayment) filterListViewItem2).name);
                            } else {
                                linkedHashSet2.remove(((FilterListViewItemPayment) filterListViewItem2).name);
                            }
                        }
                    }
                    // The same set goes to the list view model, to the host's applyFilters, and to
                    // setPriceFilter with INDETERMINATE, so all three see the same selection.
                    flightResultListViewModel.setAirportFilter(linkedHashSet2);
                    Context context3 = view.getContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
                    flightResultListViewModel.loadRecentSearches(context3);
                    ((BaseSearchViewModel) this.host).applyFilters(linkedHashSet2);
                    flightSearchViewModel.setPriceFilter(linkedHashSet2, CheckState.INDETERMINATE, true);
                    flightSearchViewModel.runAsync(new ResultsViewLoader(flightResultListViewModel, view));
                }
                return Unit.INSTANCE;
            default:
                // Taken for any `which` other than 0, which both constructors limit to the value
                // 1.
                FilterListViewItem[] items2 = (FilterListViewItem[]) obj;
                boolean booleanValue4 = ((Boolean) obj2).booleanValue();
                boolean booleanValue5 = ((Boolean) obj3).booleanValue();
                boolean booleanValue6 = ((Boolean) obj4).booleanValue();
                Intrinsics.checkNotNullParameter(items2, "items");
                FlightSearchViewModel flightSearchViewModel2 = this.searchViewModel;
                FlightResultListViewModel flightSearchViewModel4 = this.filterViewModel;
                if (booleanValue5) {
                    EmptySet emptySet2 = EmptySet.INSTANCE;
                    flightSearchViewModel4.setAirlineFilter(emptySet2);
                    // Only this branch takes its context from the host fragment. requireContext
                    // throws IllegalStateException if the fragment is not attached. The other
                    // branches use the view's context.
                    Context requireContext = ((FilterListAirlinesFragment) this.host).requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                    flightSearchViewModel4.loadRecentSearches(requireContext);
                    flightSearchViewModel2.setFilterState(emptySet2, CheckState.UNCHECKED, true);
                    flightSearchViewModel2.runAsync(new ZeroResultSuspendLambda(1, null));
                    return Unit.INSTANCE;
                } else if (booleanValue4) {
                    // Collects the name of every airline item, enabled or not, with duplicates
                    // dropped.
                    LinkedHashSet linkedHashSet3 = new LinkedHashSet();
                    for (FilterListViewItem filterListViewItem3 : items2) {
                        if (filterListViewItem3 instanceof FilterListViewItemAirline) {
                            linkedHashSet3.add(((FilterListViewItemAirline) filterListViewItem3).name);
                        }
                    }
                    // As in the payment branch, the list view model gets null while the search
                    // view model gets the names with CHECKED.
                    flightSearchViewModel4.setAirlineFilter(null);
                    View view2 = this.view;
                    Context context4 = view2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
                    flightSearchViewModel4.loadRecentSearches(context4);
                    flightSearchViewModel2.setFilterState(linkedHashSet3, CheckState.CHECKED, true);
                    flightSearchViewModel2.runAsync(new ResultsViewLoader(flightSearchViewModel4, view2));
                    return Unit.INSTANCE;
                } else if (booleanValue6) {
                    // Builds two sets. The IATA code set starts empty, so it holds only codes
                    // enabled in this list. The name set is seeded from the second element of the
                    // current selectedFilters pair.
                    Set linkedHashSet4 = new LinkedHashSet();
                    Set linkedHashSet5 = new LinkedHashSet();
                    kotlin.Pair pair2 = (kotlin.Pair) flightSearchViewModel2.selectedFilters.getValue();
                    if (pair2 != null) {
                        linkedHashSet5.addAll((Collection) pair2.getSecond());
                    }
                    // Example: previous names {X}. Item X is disabled with code XX, and item Y is
                    // enabled with code YY. The result is codes {YY} and names {Y}.
                    for (FilterListViewItem filterListViewItem4 : items2) {
                        if (filterListViewItem4 instanceof FilterListViewItemAirline) {
                            if (filterListViewItem4.enabled) {
                                FilterListViewItemAirline filterListViewItemAirline = (FilterListViewItemAirline) filterListViewItem4;
                                linkedHashSet4.add(filterListViewItemAirline.iata);
                                linkedHashSet5.add(filterListViewItemAirline.name);
                            } else {
                                FilterListViewItemAirline filterListViewItemAirline2 = (FilterListViewItemAirline) filterListViewItem4;
                                linkedHashSet4.remove(filterListViewItemAirline2.iata);
                                linkedHashSet5.remove(filterListViewItemAirline2.name);
                            }
                        }
                    }
                    // Codes go to the list view model's airline filter, and names go to the search
                    // view model's filter state with INDETERMINATE.
                    flightSearchViewModel4.setAirlineFilter(linkedHashSet4);
                    View view3 = this.view;
                    Context context5 = view3.getContext();
                    Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
                    flightSearchViewModel4.loadRecentSearches(context5);
                    flightSearchViewModel2.setFilterState(linkedHashSet5, CheckState.INDETERMINATE, true);
                    flightSearchViewModel2.runAsync(new ResultsViewLoader(flightSearchViewModel4, view3));
                    return Unit.INSTANCE;
                } else {
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The parameter types differ from the first constructor, which is how the overloads are told
     * apart. This one sets `which` to 1 and stores the fragment as host.
     */
    public AirlineFilterLambda(FlightResultListViewModel flightResultListViewModel, FilterListAirlinesFragment filterListAirlinesFragment, FlightSearchViewModel flightSearchViewModel, View view) {
        super(4);
        this.which = 1;
        this.filterViewModel = flightResultListViewModel;
        this.host = filterListAirlinesFragment;
        this.searchViewModel = flightSearchViewModel;
        this.view = view;
    }
}
