/*
 * Carries two pairs of booleans into FilterFlagsViewModel. invokeSuspend wraps the outbound pair
 * and the return pair each in a FilterListViewItemBaggage and sets them on flagsLive and
 * returnFlagsLive. create copies all four flags and the view model into a new instance, which
 * invoke then runs once.
 */
package app.flight.search;

import app.flight.results.FilterListViewItemBaggage;

/**
 * Pushes the outbound and the return pair of filter flags into the live data of the view model.
 */
public final class FilterFlagsUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FilterFlagsViewModel viewModel;

    public final boolean outboundDealsEnabled;

    public final boolean outboundAlertsEnabled;

    public final boolean returnDealsEnabled;

    public final boolean returnAlertsEnabled;

    /**
     * The lambda arity is 2, for the scope and the continuation; the four booleans are fixed at
     * construction and never change afterwards.
     */
    public FilterFlagsUpdater(FilterFlagsViewModel filterFlagsViewModel, boolean outboundDeals, boolean outboundAlerts, boolean returnDeals, boolean returnAlerts, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = filterFlagsViewModel;
        this.outboundDealsEnabled = outboundDeals;
        this.outboundAlertsEnabled = outboundAlerts;
        this.returnDealsEnabled = returnDeals;
        this.returnAlertsEnabled = returnAlerts;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FilterFlagsUpdater(this.viewModel, this.outboundDealsEnabled, this.outboundAlertsEnabled, this.returnDealsEnabled, this.returnAlertsEnabled, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body runs on a fresh instance from create, its return value is ignored, and the
        // caller always gets kotlin.Unit.INSTANCE.
        FilterFlagsUpdater filterFlagsUpdater = (FilterFlagsUpdater) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        filterFlagsUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        FilterFlagsViewModel filterFlagsViewModel = this.viewModel;
        // The outbound pair goes to flagsLive first, then the return pair to returnFlagsLive. Both
        // are set on every run even when nothing changed, so observers of each LiveData are
        // notified each time. LiveData.setValue must run on the main thread.
        filterFlagsViewModel.flagsLive.setValue(new FilterListViewItemBaggage(this.outboundDealsEnabled, this.outboundAlertsEnabled));
        filterFlagsViewModel.returnFlagsLive.setValue(new FilterListViewItemBaggage(this.returnDealsEnabled, this.returnAlertsEnabled));
        return kotlin.Unit.INSTANCE;
    }
}
