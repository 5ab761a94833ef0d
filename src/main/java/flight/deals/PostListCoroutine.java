package flight.deals;

import java.util.ArrayList;

import app.flight.deals.FlightDealCategories;

/**
 * Publishes the category list with a has-items flag, then runs the supplied callback.
 */
public final class PostListCoroutine extends I6.i_2 implements P6.c_2 {

  public final PririDexViewModel owner;

  public final ArrayList items;

  public final int count;

  public final P6.a callback;

  public PostListCoroutine(PririDexViewModel pririDexViewModel, ArrayList arrayList, int count, P6.a function0, G6.d_2 continuation) {
    super(2, continuation);
    this.owner = pririDexViewModel;
    this.items = arrayList;
    this.count = count;
    this.callback = function0;
  }

  @Override
  public final G6.d_2 create(Object object, G6.d_2 continuation) {
    P6.a function0 = callback;
    ArrayList list = items;
    return new PostListCoroutine(owner, list, count, function0, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    PostListCoroutine lambda = (PostListCoroutine) create((N7.B_2) object, (G6.d_2) object2);
    C6.n_2 unit = C6.n_2.a;
    lambda.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(object);
    // The flag comes from count > 0, not from the list. A non-empty list with a count of 0 still
    // reports false.
    owner.loadingState.j(new FlightDealCategories(items, count > 0));
    // The callback runs only after the list has been posted.
    callback.invoke();
    return C6.n_2.a;
  }
}
