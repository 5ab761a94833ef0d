/*
 * Routes a chosen sign-in method from the create-account screen. A Social method is signed in at
 * once as a LOGIN through the auth view model. An Email method navigates to the login screen
 * carrying the address. Any other SignInMethod subtype is ignored, and a null argument fails the
 * not-null check before any work is done.
 */
package app.selretra.handlers;

import de.zalmebex.android.core.services.sso.SSOSocialLoginHelper;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;

import app.auth2.Email;
import app.auth2.SignInMethod;
import app.auth2.Social;
import app.auth2.SsoLoginViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreateAccountDataLambda extends Lambda implements Function1 {
    public final SelreTraCreateAccountFragment fragment;

    public CreateAccountDataLambda(SelreTraCreateAccountFragment selreTraCreateAccountFragment) {
        super(1);
        this.fragment = selreTraCreateAccountFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SignInMethod data = (SignInMethod) obj;
        Intrinsics.checkNotNullParameter(data, "data");
        SelreTraCreateAccountFragment selreTraCreateAccountFragment = this.fragment;
        if (data instanceof Social) {
            SsoLoginViewModel authViewModel = selreTraCreateAccountFragment.getAuthViewModel();
            authViewModel.signInWithFirebase(((Social) data).firebaseSignInResults, SSOSocialLoginHelper.SSOAction.LOGIN);
        } else if (data instanceof Email) {
            // Only the email string is carried over to the login screen.
            CreateAccountToLoginAction action = new CreateAccountToLoginAction(((Email) data).email);
            androidx.navigation.fragment.NavHostFragment.findNavController(selreTraCreateAccountFragment).navigate(action);
        }
        return Unit.INSTANCE;
    }
}
