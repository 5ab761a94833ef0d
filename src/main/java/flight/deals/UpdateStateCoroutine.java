/*
 * Coroutine body that records a Filter2 as the DealsFilterViewModel's selectedFilter and asks its
 * FilterBlockList, when present, to refresh the block with that filter's id. It never suspends, so
 * one invoke runs it fully.
 */
package flight.deals;

import app.filter.Filter2;
import de.zalmebex.android.core.ui.deals.models.DealsContext;

public final class UpdateStateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

  public final DealsFilterViewModel owner;
  public final Filter2 state;

  public UpdateStateCoroutine(DealsFilterViewModel owner, Filter2 state, kotlin.coroutines.Continuation continuation) {
    super(2, continuation);
    DealsContext context = DealsContext.FLIGHT;
    this.owner = owner;
    this.state = state;
  }

  @Override
  public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
    DealsContext context = DealsContext.FLIGHT;
    return new UpdateStateCoroutine(owner, state, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // A copy bound to the continuation is built via create and run at once; invoke returns Unit.
    UpdateStateCoroutine lambda = (UpdateStateCoroutine) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(obj);
    DealsContext context = DealsContext.FLIGHT;
    Filter2 val = state;
    DealsFilterViewModel owner = this.owner;
    // selectedFilter is stored even without a filterCache; a null filterCache only skips the
    // refresh.
    owner.selectedFilter = val;
    FilterBlockList filterCache = owner.filterCache;
    if (filterCache != null) {
      // Reads val.id, so a null state throws here after selectedFilter is already set.
      filterCache.refreshBlock(val.id);
    }
    return kotlin.Unit.INSTANCE;
  }
}
