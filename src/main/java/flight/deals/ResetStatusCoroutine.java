package flight.deals;

/**
 * Resets the bottom sheet state to the no-data result.
 */
public final class ResetStatusCoroutine extends I6.i_2 implements P6.c_2 {

  public final PririDexViewModel owner;

  public ResetStatusCoroutine(PririDexViewModel pririDexViewModel, G6.d_2 continuation) {
    super(2, continuation);
    this.owner = pririDexViewModel;
  }

  @Override
  public final G6.d_2 create(Object object, G6.d_2 continuation) {
    return new ResetStatusCoroutine(owner, continuation);
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    ResetStatusCoroutine coroutine = (ResetStatusCoroutine) create((N7.B_2) object, (G6.d_2) object2);
    C6.n_2 unit = C6.n_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object object) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(object);
    // Posts the shared NoArgState.instance rather than a new object.
    owner.bottomSheetState.j(NoArgState.instance);
    return C6.n_2.a;
  }
}
