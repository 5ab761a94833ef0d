package app.flight.search;

import app.nav.ToastLambda;
import de.zalmebex.android.flight.ui.search.models.Search;

/**
 * Publishes the referenced search to the view model, then runs the completion callback.
 */
public final class SearchApplier extends I6.i_2
  implements P6.c_2 {
  public final FlightSearchViewModel3 controller;
  public final Q6.w_2 dataRef;
  public final ToastLambda onDone;

  public SearchApplier(FlightSearchViewModel3 viewModel, Q6.w_2 ref, ToastLambda onDone, G6.d_2 $completion) {
    super(2, $completion);
    this.controller = viewModel;
    this.dataRef = ref;
    this.onDone = onDone;
  }

  @Override
  public final Object invoke(Object value, Object completion) {
    SearchApplier applier = (SearchApplier) create((N7.B_2) value, (G6.d_2) completion);
    C6.n_2 unit = C6.n_2.a;
    applier.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final G6.d_2 create(Object value, G6.d_2 completion) {
    return new SearchApplier(this.controller, this.dataRef, this.onDone, completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(result);
    // dataRef.d is read now and cast to Search. Publishing comes before onDone, so the callback
    // runs only after the new search is published.
    this.controller.publishScreenState((Search) this.dataRef.d);
    this.onDone.invoke();
    return C6.n_2.a;
  }
}
