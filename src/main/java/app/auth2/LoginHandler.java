/*
 * A three-argument suspend lambda that maps an SSO login result onto the loginState LiveData it
 * was built with. Success becomes Success.INSTANCE, a failure with wrong credentials becomes
 * WrongCredentials.INSTANCE, and any other failure becomes a Failure holding the resource-id pair
 * from SignInViewModel.toErrorMessage.
 */
package app.auth2;

import androidx.lifecycle.MutableLiveData;

import de.zalmebex.android.core.services.sso.SSOGateway;

public final class LoginHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {

  public final MutableLiveData loginState;

  public SSOGateway.LoginResults loginResult;

  public final SignInViewModel viewModel;

  public LoginHandler(final SignInViewModel viewModel, final MutableLiveData loginState, final kotlin.coroutines.Continuation continuation) {
    super(3, continuation);
    this.viewModel = viewModel;
    this.loginState = loginState;
  }

  public final Object invoke(final Object viewScope, final Object loginResult, final Object continuation) {
    // Each call makes a new handler with the same view model and LiveData plus the given
    // continuation, sets its result and runs the body at once, ignoring the first argument.
    final LoginHandler handler = new LoginHandler(this.viewModel, this.loginState, (kotlin.coroutines.Continuation) continuation);
    handler.loginResult = (SSOGateway.LoginResults) loginResult;
    final kotlin.Unit unit = kotlin.Unit.INSTANCE;
    handler.invokeSuspend(unit);

    return unit;
  }

  public final Object invokeSuspend(final Object result) {
    kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
    kotlin.ResultKt.throwOnFailure(result);
    final SSOGateway.LoginResults login = this.loginResult;

    final MutableLiveData state;
    // setValue requires the main thread, and a null result or another LoginResults subtype leaves
    // loginState unchanged.
    if (login instanceof SSOGateway.LoginResults.Success) {
      state = this.loginState;
      state.setValue(Success.INSTANCE);
    } else if (login instanceof SSOGateway.LoginResults.Failure) {
      SSOGateway.LoginResults.Failure failure = (SSOGateway.LoginResults.Failure) login;

      if (failure.getWrongCredentials()) {
        this.loginState.setValue(WrongCredentials.INSTANCE);
      } else {
        state = this.loginState;

        state.setValue(new Failure(SignInViewModel.toErrorMessage(this.viewModel, failure.getError())));
      }
    }

    return kotlin.Unit.INSTANCE;
  }
}
