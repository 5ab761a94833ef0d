/*
 * Posts a duration summary that ignores any travel duration filter. The outbound DurationData and,
 * unless the trip is one-way, the return one are built with a null TravelDuration, so neither has
 * a per-segment maximum. The enabled flag of the FilterListDurationsViewData is always true.
 * create copies the query, view model and search into a new instance, which invoke runs once.
 */
package app.flight.search;

import app.flight.results.FilterListDurationsViewData;
import constraints.TimeConstraints;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;

/**
 * Posts the duration summary without a travel duration filter.
 */
public final class ReturnPriceEmitter extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final TimeConstraints query;

    public final FlightSearchStateViewModel viewModel;

    public final Search search;

    public ReturnPriceEmitter(TimeConstraints timeConstraints, FlightSearchStateViewModel flightSearchStateViewModel, Search search, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.query = timeConstraints;
        this.viewModel = flightSearchStateViewModel;
        this.search = search;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        FlightSearchStateViewModel flightSearchStateViewModel = this.viewModel;
        return new ReturnPriceEmitter(this.query, flightSearchStateViewModel, this.search, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ReturnPriceEmitter returnPriceEmitter = (ReturnPriceEmitter) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        returnPriceEmitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        TimeConstraints timeConstraints = this.query;
        // A null query leaves liveSummary unchanged.
        if (timeConstraints != null) {
            // Checking flightType before buildReturnParams matters, because that builder throws
            // NullPointerException when the return durations are missing, which a one-way query
            // may lack. Validation bounds still come from the query's durationBounds. search must
            // be non-null here.
            this.viewModel.liveSummary.setValue(new FilterListDurationsViewData(this.search.flightType, true, FlightSearchStateViewModel.buildOutboundParams(timeConstraints, null), this.search.flightType != FlightType.ONEWAY ? FlightSearchStateViewModel.buildReturnParams(timeConstraints, null) : null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
