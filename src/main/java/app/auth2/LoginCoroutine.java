package app.auth2;

import de.zalmebex.android.core.services.sso.SSOGateway;

public final class LoginCoroutine extends I6.i_2 implements P6.d_2 {
  public SSOGateway.LoginResults loginResult;

  public final SsoLoginViewModel viewModel;

  public LoginCoroutine(final SsoLoginViewModel viewModel, final G6.d_2 continuation) {
    super(3, continuation);
    this.viewModel = viewModel;
  }

  /**
   * Runs a fresh coroutine per result at once; this instance only serves as a factory.
   */
  public final Object invoke(final Object viewScope, final Object loginResult, final Object continuation) {
    final LoginCoroutine coroutine = new LoginCoroutine(this.viewModel, (G6.d_2) continuation);
    coroutine.loginResult = (SSOGateway.LoginResults) loginResult;
    final C6.n_2 unit = C6.n_2.a;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  public final Object invokeSuspend(final Object result) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(result);
    final SSOGateway.LoginResults login = this.loginResult;
    // Any result other than Success, including null, sets loggedIn to false.
    this.viewModel.loggedIn.k(login instanceof SSOGateway.LoginResults.Success);
    return C6.n_2.a;
  }
}
