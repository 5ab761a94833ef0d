/*
 * Turns an SSO result into an AuthResult on SsoLoginViewModel.loginState, using the action and
 * FirebaseSignInResults given at construction. On failure, the action's case from
 * SsoActionSwitchMap picks the outcome. Register (case 1) posts ErrorResult. Login (case 2) posts
 * AuthenticationIntercepted for a ResponseError with code 400, and posts ErrorResult for any other
 * error. Any other action posts nothing on failure.
 */
package app.auth2;

import app.network.ResponseError;

import app.logging.Logger2;

import de.zalmebex.android.core.services.sso.FirebaseSignInResults;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;

/**
 * Turns an SSO result into login state. Success sets loggedIn before posting SuccessResult.
 * Results that are neither Success nor Failure leave both untouched.
 */
public final class SsoResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final SsoLoginViewModel viewModel;

    public final SSOSocialLoginHelper.SSOAction action;

    /**
     * These results are used only when a 400 login failure is handed back in
     * AuthenticationIntercepted.
     */
    public final FirebaseSignInResults results;

    public SsoResultHandler(SsoLoginViewModel loginViewModel, SSOSocialLoginHelper.SSOAction sSOAction, FirebaseSignInResults firebaseSignInResults) {
        super(1);
        this.viewModel = loginViewModel;
        this.action = sSOAction;
        this.results = firebaseSignInResults;
    }

    @Override
    public final Object invoke(Object obj) {
        SSOSocialLoginHelper.Results results2 = (SSOSocialLoginHelper.Results) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(results2, "authResult");
        boolean z = results2 instanceof SSOSocialLoginHelper.Results.Success;
        SSOSocialLoginHelper.SSOAction sSOAction = this.action;
        SsoLoginViewModel ssoLoginViewModel = this.viewModel;
        if (!z) {
            if (results2 instanceof SSOSocialLoginHelper.Results.Failure) {
                // The action's ordinal is mapped through the switch table, so case 1 is REGISTER
                // and case 2 is LOGIN.
                int actionCase = SsoActionSwitchMap.$SwitchMap$de$zalmebex$android$core$services$sso$SSOSocialLoginHelper$SSOAction[sSOAction.ordinal()];
                if (actionCase == 1) {
                    SSOSocialLoginHelper.Results.Failure failure = (SSOSocialLoginHelper.Results.Failure) results2;
                    Logger2.error("sso register error: " + failure.getError());
                    ssoLoginViewModel.loginState.setValue(new ErrorResult(failure.getError()));
                } else if (actionCase == 2) {
                    SSOSocialLoginHelper.Results.Failure failure2 = (SSOSocialLoginHelper.Results.Failure) results2;
                    Throwable error = failure2.getError();
                    // An error that is not a ResponseError skips the 400 check and goes straight
                    // to the generic ErrorResult.
                    ResponseError responseError = error instanceof ResponseError ? (ResponseError) error : null;
                    if (responseError != null) {
                        Integer num = responseError.code;
                        // A null code, or any code other than 400, falls through to ErrorResult.
                        if (num != null && num.intValue() == 400) {
                            Logger2.error("User is not yet registered, error: " + failure2.getError());
                            ssoLoginViewModel.loginState.setValue(new AuthenticationIntercepted(this.results));
                            // The early return stops the generic ErrorResult below from replacing
                            // AuthenticationIntercepted.
                            return kotlin.Unit.INSTANCE;
                        }
                    }
                    Logger2.error("sso login/register error: " + failure2.getError());
                    ssoLoginViewModel.loginState.setValue(new ErrorResult(failure2.getError()));
                }
            }
        } else {
            Logger2.debug("sso login/register successful");
            ssoLoginViewModel.loggedIn.setValue(Boolean.TRUE);
            // SuccessResult is built with null Firebase results and only the action.
            ssoLoginViewModel.loginState.setValue(new SuccessResult(null, sSOAction));
        }
        return kotlin.Unit.INSTANCE;
    }
}
