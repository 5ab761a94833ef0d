/*
 * Suspend lambda that carries a FilterMap and a Search into FlightResultListViewModel.
 * invokeSuspend sets the map on filterState and then passes the search to publishScreenState.
 * create copies the view model, map and search into a fresh instance, which invoke runs once
 * before returning Unit.
 */
package app.flight.search;

import constraints.FilterMap;
import de.zalmebex.android.flight.ui.search.models.Search;

/**
 * Posts the filter map to the view model and publishes the search.
 */
public final class SearchResultsEmitter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FlightResultListViewModel viewModel;

    public final FilterMap results;

    public final Search data;

    public SearchResultsEmitter(FlightResultListViewModel flightResultListViewModel, FilterMap filterMap, Search search, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = flightResultListViewModel;
        this.results = filterMap;
        this.data = search;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        FilterMap filterMap = this.results;
        return new SearchResultsEmitter(this.viewModel, filterMap, this.data, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SearchResultsEmitter searchResultsEmitter = (SearchResultsEmitter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        searchResultsEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        FlightResultListViewModel flightResultListViewModel = this.viewModel;
        // filterState is set before publishScreenState, so observers of filterState already hold
        // the new map when the screen state is published. Swapping the two lines changes what they
        // see at that point. Like any LiveData.setValue, this needs the main thread.
        flightResultListViewModel.filterState.setValue(this.results);
        flightResultListViewModel.publishScreenState(this.data);
        return kotlin.Unit.INSTANCE;
    }
}
