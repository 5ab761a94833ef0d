package flight.deals;

import androidx.lifecycle.G_2;

import app.deals.DealsMainData;
import app.deals.filter.DealsMainCallback;

/**
 * Publishes freshly loaded deals data and then passes the same data to the loader callback.
 */
public final class LoadCategoryCoroutine extends I6.i_2 implements P6.c_2 {

  public final PririDexViewModel owner;

  public final DealsMainData state;

  public final DealsMainCallback loader;

  public LoadCategoryCoroutine(PririDexViewModel owner, DealsMainData data, DealsMainCallback callback, G6.d_2 continuation) {
    super(2, continuation);
    this.owner = owner;
    this.state = data;
    this.loader = callback;
  }

  @Override
  public final G6.d_2 create(Object object, G6.d_2 continuation) {
    // The data and callback carry over unchanged into each new instance.
    DealsMainData data = state;
    DealsMainCallback callback = loader;
    return new LoadCategoryCoroutine(owner, data, callback, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    LoadCategoryCoroutine lambda = (LoadCategoryCoroutine) create((N7.B_2) object, (G6.d_2) object2);
    C6.n_2 unit = C6.n_2.a;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(object);
    G_2 live2 = owner.dealsLiveData;
    DealsMainData data = state;
    // The data goes to dealsLiveData before the loader is invoked. Both receive the same object.
    live2.j(data);
    loader.invoke(data);
    return C6.n_2.a;
  }
}
