/*
 * Turns the result of an email-availability check for a social sign-in into a value on the view
 * model's socialSignInResult LiveData, carrying along the Firebase results captured at
 * construction. An available email becomes a SuccessResult with the REGISTER action, an email
 * already in use becomes AuthenticationIntercepted, and a Failure becomes an ErrorResult with its
 * error.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.core.services.sso.SSOGateway;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;

public final class CheckEmailHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

  public final FirebaseSignInResults firebaseSignInResults;

  public final SsoLoginViewModel viewModel;

  public CheckEmailHandler(final SsoLoginViewModel viewModel, final FirebaseSignInResults firebaseSignInResults) {
    super(1);
    this.viewModel = viewModel;
    this.firebaseSignInResults = firebaseSignInResults;
  }

  public final Object invoke(Object value) {
    // The cast comes before the null check, so a value of another type fails with
    // ClassCastException, while null passes the cast and is rejected on the next line.
    final SSOGateway.CheckEmailResults checkEmailResults = (SSOGateway.CheckEmailResults) value;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checkEmailResults, "checkEmailResults");

    if (checkEmailResults instanceof SSOGateway.CheckEmailResults.Available) {
      this.viewModel.socialSignInResult.setValue(new SuccessResult(this.firebaseSignInResults, SSOSocialLoginHelper.SSOAction.REGISTER));
    } else if (checkEmailResults instanceof SSOGateway.CheckEmailResults.AlreadyInUse) {
      this.viewModel.socialSignInResult.setValue(new AuthenticationIntercepted(this.firebaseSignInResults));
    } else if (checkEmailResults instanceof SSOGateway.CheckEmailResults.Failure) {
      this.viewModel.socialSignInResult.setValue(new ErrorResult(((SSOGateway.CheckEmailResults.Failure) checkEmailResults).getError()));
    }

    return kotlin.Unit.INSTANCE;
  }
}
