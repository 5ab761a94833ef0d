package flight.deals;

import app.filter.Filter2;
import de.zalmebex.android.core.ui.deals.models.DealsContext;

/**
 * Stores a chosen filter as the view model's selected filter, then refreshes that filter's block
 * in the cache.
 */
public final class UpdateStateCoroutine extends I6.i_2 implements P6.c_2 {

  public final DealsFilterViewModel owner;
  public final Filter2 state;

  public UpdateStateCoroutine(DealsFilterViewModel owner, Filter2 state, G6.d_2 continuation) {
    super(2, continuation);
    DealsContext context = DealsContext.FLIGHT;
    this.owner = owner;
    this.state = state;
  }

  @Override
  public final G6.d_2 create(Object object, G6.d_2 continuation) {
    DealsContext context = DealsContext.FLIGHT;
    return new UpdateStateCoroutine(owner, state, continuation);
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    // Each call builds a fresh instance and runs its body directly, without suspending.
    UpdateStateCoroutine lambda = (UpdateStateCoroutine) create((N7.B_2) p1, (G6.d_2) p2);
    C6.n_2 unit = C6.n_2.a;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(obj);
    DealsContext context = DealsContext.FLIGHT;
    Filter2 val = state;
    DealsFilterViewModel owner = this.owner;
    // The selection is stored before the cache refresh. When filterCache is null, only the
    // selection changes.
    owner.selectedFilter = val;
    FilterBlockList filterCache = owner.filterCache;
    if (filterCache != null) {
      filterCache.refreshBlock(val.block);
    }
    return C6.n_2.a;
  }
}
