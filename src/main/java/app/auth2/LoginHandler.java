package app.auth2;

import androidx.lifecycle.G_2;

import de.zalmebex.android.core.services.sso.SSOGateway;

public final class LoginHandler extends I6.i_2 implements P6.d_2 {

  public final G_2 loginState;

  public SSOGateway.LoginResults loginResult;

  public final SignInViewModel viewModel;

  public LoginHandler(final SignInViewModel viewModel, final G_2 loginState, final G6.d_2 continuation) {
    super(3, continuation);
    this.viewModel = viewModel;
    this.loginState = loginState;
  }

  /**
   * Each call builds a fresh handler with the result and runs it at once; this instance is only a
   * factory.
   */
  public final Object invoke(final Object viewScope, final Object loginResult, final Object continuation) {
    final LoginHandler handler = new LoginHandler(this.viewModel, this.loginState, (G6.d_2) continuation);
    handler.loginResult = (SSOGateway.LoginResults) loginResult;
    final C6.n_2 unit = C6.n_2.a;
    handler.invokeSuspend(unit);

    return unit;
  }

  /**
   * Success posts Success. A failure flagged as wrong credentials posts WrongCredentials, and any
   * other failure posts a Failure with the mapped message pair. Other results, including null,
   * post nothing.
   */
  public final Object invokeSuspend(final Object result) {
    H6.a suspended = H6.a.COROUTINE_SUSPENDED;
    S2.b_2.K(result);
    final SSOGateway.LoginResults login = this.loginResult;

    final G_2 state;
    if (login instanceof SSOGateway.LoginResults.Success) {
      state = this.loginState;
      state.j(Success.INSTANCE);
    } else if (login instanceof SSOGateway.LoginResults.Failure) {
      SSOGateway.LoginResults.Failure failure = (SSOGateway.LoginResults.Failure) login;

      if (failure.getWrongCredentials()) {
        this.loginState.j(WrongCredentials.INSTANCE);
      } else {
        state = this.loginState;

        state.j(new Failure(SignInViewModel.toErrorMessage(this.viewModel, failure.getError())));
      }
    }

    return C6.n_2.a;
  }
}
