/*
 * A three-argument suspend lambda that reacts to an SSO logout result. On success it logs, sets
 * the view model's loggedIn to false and then runs the onLogout callback; on failure it only logs
 * the error; any other result does nothing.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.SSOConnector;

public final class LogoutHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
  public SSOConnector.LogoutResults logoutResult;

  public final SsoLoginViewModel viewModel;

  public final kotlin.jvm.internal.Lambda onLogout;

  public LogoutHandler(final SsoLoginViewModel viewModel, final kotlin.jvm.functions.Function0 onLogout, final kotlin.coroutines.Continuation continuation) {
    super(3, continuation);
    this.viewModel = viewModel;
    // The callback is stored as a Kotlin Lambda, so a Function0 that is not a Lambda subclass
    // fails here with ClassCastException.
    this.onLogout = (kotlin.jvm.internal.Lambda) onLogout;
  }

  public final Object invoke(final Object viewScope, final Object logoutResult, final Object continuation) {
    LogoutHandler handler = new LogoutHandler(this.viewModel, (kotlin.jvm.functions.Function0) this.onLogout, (kotlin.coroutines.Continuation) continuation);
    handler.logoutResult = (SSOConnector.LogoutResults) logoutResult;
    final kotlin.Unit unit = kotlin.Unit.INSTANCE;
    handler.invokeSuspend(unit);

    return unit;
  }

  public final Object invokeSuspend(final Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    final SSOConnector.LogoutResults logout = this.logoutResult;

    if (logout instanceof SSOConnector.LogoutResults.Success) {
      app.logging.Logger2.debug("logged out from sso");
      // loggedIn is cleared before onLogout runs, so the callback already sees false; setValue
      // requires the main thread.
      this.viewModel.loggedIn.setValue(false);
      ((kotlin.jvm.functions.Function0) this.onLogout).invoke();
    } else if (logout instanceof SSOConnector.LogoutResults.Failure) {
      app.logging.Logger2.error("logout failed", ((SSOConnector.LogoutResults.Failure) logout).getError());
    }

    return kotlin.Unit.INSTANCE;
  }
}
