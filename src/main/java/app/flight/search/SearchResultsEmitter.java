package app.flight.search;

import constraints.FilterMap;
import de.zalmebex.android.flight.ui.search.models.Search;

/**
 * Posts the filter map to the view model and publishes the search.
 */
public final class SearchResultsEmitter extends I6.i_2 implements P6.c_2 {
    public final FlightSearchViewModel3 viewModel;

    public final FilterMap results;

    public final Search data;

    public SearchResultsEmitter(FlightSearchViewModel3 flightSearchViewModel3, FilterMap filterMap, Search search, G6.d_2 continuation) {
        super(2, continuation);
        this.viewModel = flightSearchViewModel3;
        this.results = filterMap;
        this.data = search;
    }

    @Override
    public final G6.d_2 create(Object obj, G6.d_2 continuation) {
        FilterMap filterMap = this.results;
        Search search = this.data;
        return new SearchResultsEmitter(this.viewModel, filterMap, search, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchResultsEmitter searchResultsEmitter = (SearchResultsEmitter) create((N7.B_2) obj, (G6.d_2) obj2);
        C6.n_2 unit = C6.n_2.a;
        searchResultsEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        H6.a coroutineSingletons = H6.a.COROUTINE_SUSPENDED;
        S2.b_2.K(obj);
        FlightSearchViewModel3 flightSearchViewModel3 = this.viewModel;
        // The filter map is set first, so filterState already holds it when publishScreenState
        // runs with the search.
        flightSearchViewModel3.filterState.j(this.results);
        // Both values come from construction; create passes them through, so every run posts the
        // same pair.
        flightSearchViewModel3.publishScreenState(this.data);
        return C6.n_2.a;
    }
}
