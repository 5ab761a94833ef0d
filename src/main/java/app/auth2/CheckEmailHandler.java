package app.auth2;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;

public final class CheckEmailHandler extends Q6.l_2 implements P6.b_2 {

  public final FirebaseSignInResults firebaseSignInResults;

  public final SsoLoginViewModel viewModel;

  public CheckEmailHandler(final SsoLoginViewModel viewModel, final FirebaseSignInResults firebaseSignInResults) {
    super(1);
    this.viewModel = viewModel;
    this.firebaseSignInResults = firebaseSignInResults;
  }

  /**
   * An available email leads to registration with REGISTER. An email already in use intercepts the
   * flow with the same Firebase results. A failure carries its error. Any other result posts
   * nothing.
   */
  public final Object invoke(Object value) {
    final SSOGateway.CheckEmailResults checkEmailResults = (SSOGateway.CheckEmailResults) value;
    Q6.j.f(checkEmailResults, "checkEmailResults");

    if (checkEmailResults instanceof SSOGateway.CheckEmailResults.Available) {
      this.viewModel.socialSignInResult.j(new SuccessResult(this.firebaseSignInResults, SSOSocialLoginHelper.SSOAction.REGISTER));
    } else if (checkEmailResults instanceof SSOGateway.CheckEmailResults.AlreadyInUse) {
      this.viewModel.socialSignInResult.j(new AuthenticationIntercepted(this.firebaseSignInResults));
    } else if (checkEmailResults instanceof SSOGateway.CheckEmailResults.Failure) {
      this.viewModel.socialSignInResult.j(new ErrorResult(((SSOGateway.CheckEmailResults.Failure) checkEmailResults).getError()));
    }

    return C6.n_2.a;
  }
}
