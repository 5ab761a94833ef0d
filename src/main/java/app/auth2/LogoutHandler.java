package app.auth2;

import de.zalmebex.android.core.services.sso.SSOConnector;

public final class LogoutHandler extends I6.i_2 implements P6.d_2 {
  public SSOConnector.LogoutResults logoutResult;

  public final SsoLoginViewModel viewModel;

  public final Q6.l_2 onLogout;

  public LogoutHandler(final SsoLoginViewModel viewModel, final P6.a onLogout, final G6.d_2 continuation) {
    super(3, continuation);
    this.viewModel = viewModel;
    this.onLogout = (Q6.l_2) onLogout;
  }

  /**
   * Each call builds a fresh handler carrying the result and runs it at once, so this instance's
   * logoutResult is never set or reused.
   */
  public final Object invoke(final Object viewScope, final Object logoutResult, final Object continuation) {
    LogoutHandler handler = new LogoutHandler(this.viewModel, (P6.a) this.onLogout, (G6.d_2) continuation);
    handler.logoutResult = (SSOConnector.LogoutResults) logoutResult;
    final C6.n_2 unit = C6.n_2.a;
    handler.invokeSuspend(unit);

    return unit;
  }

  public final Object invokeSuspend(final Object result) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(result);
    final SSOConnector.LogoutResults logout = this.logoutResult;

    // Only success clears loggedIn and then runs onLogout. A failure is just logged, and the
    // callback does not run. Other results do nothing.
    if (logout instanceof SSOConnector.LogoutResults.Success) {
      a8.b_2.a("logged out from sso");
      this.viewModel.loggedIn.j(false);
      ((P6.a) this.onLogout).invoke();
    } else if (logout instanceof SSOConnector.LogoutResults.Failure) {
      Throwable ex = ((SSOConnector.LogoutResults.Failure) logout).getError();
      a8.b_2.c.b(ex);
    }

    return C6.n_2.a;
  }
}
