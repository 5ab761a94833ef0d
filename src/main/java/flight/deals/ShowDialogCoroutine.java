package flight.deals;

import androidx.lifecycle.G_2;

import app.deals.Warning;

/**
 * Posts a warning that has a title and a button but no message.
 */
public final class ShowDialogCoroutine extends I6.i_2 implements P6.c_2 {

  public final PririDexViewModel owner;

  public ShowDialogCoroutine(PririDexViewModel pririDexViewModel, G6.d_2 continuation) {
    super(2, continuation);
    this.owner = pririDexViewModel;
  }

  @Override
  public final G6.d_2 create(Object object, G6.d_2 continuation) {
    return new ShowDialogCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    ShowDialogCoroutine coroutine = (ShowDialogCoroutine) create((N7.B_2) object, (G6.d_2) object2);
    C6.n_2 unit = C6.n_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(object);
    G_2 live2 = owner.filtersLiveData;
    Integer warningKind = new Integer(2131886737);
    Integer getFiltersButtonTitleRes = new Integer(2131886138);
    // The message slot is null here. The final argument is 58, compared with 56 in the error
    // warning.
    live2.j(new Warning(warningKind, (Integer) null, getFiltersButtonTitleRes, null, false, 58));
    return C6.n_2.a;
  }
}
