/*
 * A three-argument suspend lambda that turns an SSO login result into the view model's loggedIn
 * flag: true for LoginResults.Success, and false for any other result, including null.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.SSOGateway;

public final class LoginCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
  public SSOGateway.LoginResults loginResult;

  public final SsoLoginViewModel viewModel;

  public LoginCoroutine(final SsoLoginViewModel viewModel, final kotlin.coroutines.Continuation continuation) {
    super(3, continuation);
    this.viewModel = viewModel;
  }

  public final Object invoke(final Object viewScope, final Object loginResult, final Object continuation) {
    // Each call builds a fresh coroutine bound to the given continuation, stores the result on it
    // and runs its body at once; the first argument is ignored.
    final LoginCoroutine coroutine = new LoginCoroutine(this.viewModel, (kotlin.coroutines.Continuation) continuation);
    coroutine.loginResult = (SSOGateway.LoginResults) loginResult;
    final kotlin.Unit unit = kotlin.Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }

  public final Object invokeSuspend(final Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    final SSOGateway.LoginResults login = this.loginResult;
    // postValue may be called from any thread, and observers get the value later on the main
    // thread.
    this.viewModel.loggedIn.postValue(login instanceof SSOGateway.LoginResults.Success);
    return kotlin.Unit.INSTANCE;
  }
}
