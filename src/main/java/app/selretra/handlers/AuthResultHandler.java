/*
 * Reacts to the outcome of a social sign-in on the create-account screen. It takes one AuthResult
 * and always returns Unit. A success either opens the terms screen for a registration or goes back
 * to the login pager for a login. An intercepted result opens the fragment's warning dialog with
 * the wrapped sign-in results. An error shows a dialog and clears the loading state. Every effect
 * goes through the one fragment stored at construction, which must still be attached when this
 * runs, because the navigation and requireActivity calls need it.
 */
package app.selretra.handlers;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.R;
import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.models.AuthenticationFlow;

import app.account.AuthEvent;
import app.auth2.AuthResult;
import app.auth2.AuthenticationIntercepted;
import app.auth2.ErrorResult;
import app.auth2.Social;
import app.auth2.SsoLoginViewModel;
import app.auth2.SuccessResult;

import heartbeat.SharedUtils;

import java.net.UnknownHostException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Extends Kotlin's Lambda with arity 1, so an instance can be passed wherever a one-argument
 * Kotlin function is expected.
 */
public final class AuthResultHandler extends Lambda implements Function1 {
    public final SelreTraCreateAccountFragment fragment;

    public AuthResultHandler(SelreTraCreateAccountFragment selreTraCreateAccountFragment) {
        super(1);
        this.fragment = selreTraCreateAccountFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Any other argument type fails with ClassCastException. A result of none of the three
        // handled types falls through and does nothing.
        AuthResult authResult = (AuthResult) obj;
        SelreTraCreateAccountFragment selreTraCreateAccountFragment = this.fragment;
        if (authResult instanceof SuccessResult) {
            SuccessResult successResult = (SuccessResult) authResult;
            SSOSocialLoginHelper.SSOAction action = successResult.action;
            switch (action) {
                case REGISTER:
                    // Code 23 is tracked with the view model's pending flag before navigating, so
                    // the event carries the flag's value at the moment of success.
                    selreTraCreateAccountFragment.getAnalytics().track(new AuthEvent(23, selreTraCreateAccountFragment.getCreateAccountViewModel().socialSignUpPending, true));
                    // The terms screen receives the sign-in results and the REGISTER flow.
                    CreateAccountToTermsAction openTermsAction = new CreateAccountToTermsAction(successResult.firebaseSignInResults, AuthenticationFlow.REGISTER);
                    androidx.navigation.fragment.NavHostFragment.findNavController(selreTraCreateAccountFragment).navigate(openTermsAction);
                    break;
                case LOGIN:
                    selreTraCreateAccountFragment.getClass();
                    // popBackStack returns false when loginViewPager is not on the back stack.
                    // Only then is the login finished in place, by clearing the pending flag and
                    // posting TRUE to loggedIn. When the pager is found, the stack is popped back
                    // to it, and the pager itself stays because the second argument is false.
                    if (!androidx.navigation.fragment.NavHostFragment.findNavController(selreTraCreateAccountFragment).popBackStack(R.id.loginViewPager, false)) {
                        selreTraCreateAccountFragment.getCreateAccountViewModel().socialSignUpPending = false;
                        SsoLoginViewModel authViewModel = selreTraCreateAccountFragment.getAuthViewModel();
                        authViewModel.flag = false;
                        authViewModel.loggedIn.setValue(Boolean.TRUE);
                    }
                    break;
                // Any other action is ignored.
                default:
                    break;
            }
        } else if (authResult instanceof AuthenticationIntercepted) {
            // The intercepted sign-in results are wrapped again as a Social sign-in method before
            // the dialog is shown.
            SelreTraCreateAccountFragment.showWarningDialog(selreTraCreateAccountFragment, new Social(((AuthenticationIntercepted) authResult).firebaseSignInResults));
        } else if (authResult instanceof ErrorResult) {
            Throwable th = ((ErrorResult) authResult).throwable;
            selreTraCreateAccountFragment.getClass();
            // Both messages use this title; only the body string changes.
            Integer title = R.string.auth_result_handler_title;
            Pair<Integer, Integer> messages;
            // No network gets its own message, every other failure the generic one
            if (th instanceof UnknownHostException) {
                messages = new Pair<>(title, R.string.flight_results_callback_title_4);
            } else {
                messages = new Pair<>(title, R.string.messages);
            }
            SharedUtils sharedUtils = selreTraCreateAccountFragment.warningDialogHelper;
            // warningDialogHelper must already be assigned. If it is not,
            // UninitializedPropertyAccessException is thrown, and neither the dialog nor the
            // loading reset below happens.
            if (sharedUtils == null) {
                Intrinsics.throwUninitializedPropertyAccessException("warningDialogHelper");
                throw null;
            }
            FragmentActivity activityRequireActivity = selreTraCreateAccountFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activityRequireActivity, "requireActivity(...)");
            // The pair supplies the title and the body; the other optional slots are passed as
            // null.
            SharedUtils.showDialogIfNeeded(sharedUtils, activityRequireActivity, messages.getFirst(), messages.getSecond(), null, null, null, null, null, null, null, null, 4088);
            // Only the error branch clears the loading flag here.
            selreTraCreateAccountFragment.setSocialRegisterLoading(false);
        }
        return Unit.INSTANCE;
    }
}
