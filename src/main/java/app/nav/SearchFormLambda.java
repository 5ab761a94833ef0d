/*
 * Handles two single-argument callbacks of the search form. Variant 0 receives an AirportPinData
 * for a chosen popular destination and records a StartPopularDestinationsEvents analytics event.
 * It then asks the top destinations view model to search that pin, passing a SearchActionLambda
 * built from the same view, pin and fragment as the follow-up. Any other variant passes a
 * SearchType to the form view model's switchAirports.
 */
package app.nav;

import android.content.Context;
import android.view.View;


import app.analytics.TrackerDispatcher;
import app.bookmark.SearchActionLambda;
import app.flight.search.AirportPinData;
import app.flight.search.ResultsViewModel;
import app.flight.search.FlightSearchFormViewModel;
import app.search2.SearchType;
import app.search2.StartPopularDestinationsEvents;


import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class SearchFormLambda extends Lambda implements Function1 {
    // Selects which of the fragment's callbacks this instance implements.
    public final int variant;
    public final SearchFormFragment fragment;
    public final View view;

    public SearchFormLambda(SearchFormFragment searchFormFragment, View view, int i) {
        super(1);
        this.variant = i;
        this.fragment = searchFormFragment;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                AirportPinData airportPinData = (AirportPinData) obj;
                // Rejects a null pin with an exception before anything is tracked.
                Intrinsics.checkNotNullParameter(airportPinData, "it");
                TrackerDispatcher trackerDispatcher = this.fragment.analytics;
                // analytics is a late-set fragment property; if it was never assigned, the call
                // fails here, before any search starts.
                if (trackerDispatcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                trackerDispatcher.track(StartPopularDestinationsEvents.INSTANCE);
                ResultsViewModel resultsViewModel = this.fragment.getTopDestinationsViewModel();
                Context requireContext = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "getContext(...)");
                SearchActionLambda searchActionLambda = new SearchActionLambda(this.view, airportPinData, this.fragment, 7);
                resultsViewModel.searchDestination(requireContext, airportPinData, searchActionLambda);
                return Unit.INSTANCE;
            default:
                // This branch has no null check; the SearchType reaches switchAirports as
                // received.
                SearchType searchType = (SearchType) obj;
                FlightSearchFormViewModel searchFormViewModel = this.fragment.getSearchFormViewModel();
                // As in the first branch, the context comes from the captured view rather than the
                // fragment.
                Context requireContext2 = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(requireContext2, "getContext(...)");
                searchFormViewModel.switchAirports(requireContext2, searchType);
                return Unit.INSTANCE;
        }
    }
}
