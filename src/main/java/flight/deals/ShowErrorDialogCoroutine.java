package flight.deals;

import androidx.lifecycle.G_2;

import app.deals.Warning;

/**
 * Posts an error warning built from three resource ids.
 */
public final class ShowErrorDialogCoroutine extends I6.i_2 implements P6.c_2 {

  public final PririDexViewModel owner;

  public ShowErrorDialogCoroutine(PririDexViewModel pririDexViewModel, G6.d_2 continuation) {
    super(2, continuation);
    this.owner = pririDexViewModel;
  }

  @Override
  public final G6.d_2 create(Object object, G6.d_2 continuation) {
    return new ShowErrorDialogCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    ShowErrorDialogCoroutine coroutine = (ShowErrorDialogCoroutine) create((N7.B_2) object, (G6.d_2) object2);
    C6.n_2 unit = C6.n_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(object);
    G_2 live2 = owner.filtersLiveData;
    // The three ids are passed as title, message and button, in that order.
    Integer titleRes = new Integer(2131886216);
    Integer messageRes = new Integer(2131886215);
    Integer buttonRes = new Integer(2131886214);

    // null and false fill the two slots before the final 56. A warning with no message uses 58
    // instead.
    live2.j(new Warning(titleRes, messageRes, buttonRes, null, false, 56));
    return C6.n_2.a;
  }
}
