/*
 * Receives possibly null Firebase sign-in results; when they are present it logs them and starts
 * an SSO login through SsoLoginViewModel.signInWithFirebase with the LOGIN action, and when they
 * are null it only logs an error.
 */
package app.auth2;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;

public final class FirebaseResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final SsoLoginViewModel viewModel;

  public FirebaseResultHandler(final SsoLoginViewModel viewModel) {
    super(1);
    this.viewModel = viewModel;
  }

  public final Object invoke(final Object value) {
    final FirebaseSignInResults firebaseResults = (FirebaseSignInResults) value;
    final kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // handled stays null only when the results were null, which selects the error log below; the
    // return value is Unit either way.
    kotlin.Unit handled;

    if (firebaseResults != null) {
      app.logging.Logger2.debug("firebase results = " + firebaseResults);
      viewModel.signInWithFirebase(firebaseResults, SSOSocialLoginHelper.SSOAction.LOGIN);
      handled = unit;
    } else {
      handled = null;
    }

    if (handled == null) {
      app.logging.Logger2.error("firebase results = null");
    }

    return unit;
  }
}
