/*
 * Applies changes from an airline list filter to the flight results. invoke takes the list items
 * plus select-all, clear-all and single-toggle flags and tests them in that order. Each path does
 * the same four steps. First it sets the carrier filter on the result view model, then it reloads
 * recent searches with the view's context. Next it passes the chosen names and a check state to
 * the search view model. Last it runs an asynchronous action through runAsync. Only items that are
 * FilterListViewItemShop contribute names.
 */
package app.nav;

import android.content.Context;
import android.view.View;

import app.flight.results.FilterListViewItem;
import app.flight.results.FilterListViewItemShop;
import app.flight.search.FlightSearchViewModel;
import app.flight.search.FlightResultListViewModel;
import de.zalmebex.android.core.ui.common.checkboxes.CheckState;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectedItemsHandler extends Lambda implements Function4 {
    public final FlightResultListViewModel viewModel;
    public final View view;
    public final FlightSearchViewModel uiState;

    public SelectedItemsHandler(FlightResultListViewModel viewModel, View view, FlightSearchViewModel uiState) {
        super(4);
        this.viewModel = viewModel;
        this.view = view;
        this.uiState = uiState;
    }

    /**
     * The array must not be null, and unboxing throws if any flag is null. When no flag is set,
     * nothing changes.
     */
    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object rawItems, Object rawSelectAll, Object rawClearAll, Object rawItemToggled) {
        FilterListViewItem[] items = (FilterListViewItem[]) rawItems;
        boolean selectAll = (Boolean) rawSelectAll;
        boolean clearAll = (Boolean) rawClearAll;
        boolean itemToggled = (Boolean) rawItemToggled;
        Intrinsics.checkNotNullParameter(items, "items");
        FlightSearchViewModel uiState = this.uiState;
        View view = this.view;
        FlightResultListViewModel viewModel = this.viewModel;
        // Clearing sets an empty carrier set and the UNCHECKED state. It runs
        // DefaultSuspendAction, which returns 0 at once, instead of the ResultsViewLoader that the
        // other two paths use.
        if (clearAll) {
            EmptySet noCarriers = EmptySet.INSTANCE;
            viewModel.setCarrierFilter(noCarriers);
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            viewModel.loadRecentSearches(context);
            uiState.setAirlineFilter(noCarriers, CheckState.UNCHECKED, true);
            uiState.runAsync(new DefaultSuspendAction(1, null));
        } else if (selectAll) {
            // Names are gathered from every shop item, enabled or not, and a duplicate name is
            // stored once. Insertion order is kept.
            Set airlineNames = new LinkedHashSet();
            for (FilterListViewItem filterListViewItem : items) {
                if (filterListViewItem instanceof FilterListViewItemShop) {
                    airlineNames.add(((FilterListViewItemShop) filterListViewItem).name);
                }
            }
            // The carrier filter gets null here rather than the gathered names; the names go only
            // to setAirlineFilter.
            viewModel.setCarrierFilter(null);
            Context context2 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
            viewModel.loadRecentSearches(context2);
            uiState.setAirlineFilter(airlineNames, CheckState.CHECKED, true);
            uiState.runAsync(new ResultsViewLoader(viewModel, view));
        } else if (itemToggled) {
            Set airlineNames2 = new LinkedHashSet();
            // Starts from the airline set held as the second element of the current filter state
            // pair. A missing pair means starting from an empty set.
            Pair value = (Pair) uiState.filterState.getValue();
            if (value != null) {
                airlineNames2.addAll((Collection) value.getSecond());
            }
            // Enabled shop items add their name and disabled ones remove it, in array order.
            // Example: saved {A, B} with items [A off, C on] gives {B, C}.
            for (FilterListViewItem selected : items) {
                if (selected instanceof FilterListViewItemShop) {
                    if (selected.enabled) {
                        airlineNames2.add(((FilterListViewItemShop) selected).name);
                    } else {
                        airlineNames2.remove(((FilterListViewItemShop) selected).name);
                    }
                }
            }
            // The same merged set goes to both view models, with the INDETERMINATE state.
            viewModel.setCarrierFilter(airlineNames2);
            Context context3 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
            viewModel.loadRecentSearches(context3);
            uiState.setAirlineFilter(airlineNames2, CheckState.INDETERMINATE, true);
            uiState.runAsync(new ResultsViewLoader(viewModel, view));
        }
        return Unit.INSTANCE;
    }
}
