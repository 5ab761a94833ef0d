package app.flight.lambda2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.flight.search.FlightSearchViewModel;
import app.logging.Logger2;
import app.search2.FilterType;
import app.search2.ResultsScreenGroup;
import app.shell.BaseActivity;
import de.zalmebex.android.core.ui.deals.models.flight.FlightDealCategory;
import de.zalmebex.android.core.ui.deals.views.FlightOverviewLayout;
import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.fragments.FilterListDurationsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * A no-argument action whose kind picks what it does with receiver and argument. Kind 2 deletes
 * the flight database named by argument (AppDatabaseProvider, after a crash left it inconsistent).
 * The owners of the other kinds' callers add their cases here.
 */
public final class MultiCaseLambda extends Lambda implements Function0 {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public MultiCaseLambda(int kind, Object receiver, Object argument) {
        super(0);
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    public MultiCaseLambda(Object receiver, int kind) {
        this(kind, receiver, null);
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
                ((Context) receiver).deleteDatabase((String) argument);
                return Unit.INSTANCE;
            case 10:
                // deleteFlightsByPriceAlertId (QueryItemsSaver; receiver: the saved flights' side, argument: the alert id):
                // the alert id is taken off the flights that carry it, as SearchDaoImpl's statement 8 does for searches.
                ((app.search.SearchSessionState) receiver).component.getDbHandler().getDatabase().getOpenHelper()
                        .getWritableDatabase().execSQL("UPDATE Flight SET priceAlertId = NULL WHERE priceAlertId = ?", new Object[] {argument});
                return Unit.INSTANCE;
            case 6:
                // BaseTrackerActivity.track at DEBUG: the event about to be sent (receiver: schema, argument: payload).
                Logger2.debug("snowplow track schema = " + receiver + ", payload = " + argument);
                return Unit.INSTANCE;
            case 4:
                // ServiceComponent.saveSearchHistoryCoroutine (LoggedUiCoroutine): the route the suggester's
                // search was made with goes into the airport search history.
                ((app.consent.ServiceComponent) receiver).dbHandler.getDatabase().getAirlineDao()
                        .insertEntry((app.flight.data.AirportSearchHistory) argument);
                return Unit.INSTANCE;
            case 28: {
                // FilterListDurationsFragment's submit (argument: its view), as the times screen's (FilterTimesAction 1):
                // the list is loaded with the chosen durations, the use is tracked, then the results show.
                FilterListDurationsFragment fragment = (FilterListDurationsFragment) receiver;
                fragment.flightResultListViewModel.loadRecentSearches(((View) argument).getContext());
                BaseActivity activity = (BaseActivity) fragment.requireActivity();
                FlightSearchViewModel searchViewModel = activity.getViewModelProvider().get(FlightSearchViewModel.class);
                fragment.filterDurationsViewModel.navigator.track(new ResultsScreenGroup(
                        FilterType.DURATION, searchViewModel.hasCheckedState(), searchViewModel.hasSelection()));
                activity.getNavController().navigate(R.id.flightResultsFragment, new Bundle(), null);
                return Unit.INSTANCE;
            }
            case 25:
                // A deals category's "more deals" footer (FlightOverviewLayout, argument: the category): the
                // overview's listener shows the category's deals in the filtered list.
                if (((FlightOverviewLayout) receiver).listener != null) {
                    ((FlightOverviewLayout) receiver).listener.onCategorySelected((FlightDealCategory) argument, null);
                }
                return Unit.INSTANCE;
            case 29: {
                // The filtered deals list scrolled to its end (DealsScrollListener; receiver: the deals view model):
                // the next page of the category it shows is added to the list.
                flight.deals.PririDexViewModel viewModel = (flight.deals.PririDexViewModel) receiver;
                FlightDealCategory shown = (FlightDealCategory) viewModel.errorState.getValue();
                viewModel.fetchNextPage(shown.getFilter(), shown.getTitle());
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("MultiCaseLambda kind " + kind + " is not written");
        }
    }
}
