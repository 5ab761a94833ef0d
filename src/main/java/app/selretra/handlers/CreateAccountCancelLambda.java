/*
 * Bundles four zero-argument callbacks in one class. The kind field picks the callback, and it
 * works on two untyped fields whose meaning depends on the kind. Kinds 0 to 2 undo a pending
 * social sign-up or leave the create-account or login screen, and each resets view-model state
 * before moving on. Any other kind logs out through the SSO gateway and hands a
 * NavigateOrToastLambda to the logout callback. Callers must store objects of the types each case
 * casts to, or invoke fails with ClassCastException.
 */
package app.selretra.handlers;

import android.content.DialogInterface;
import android.util.Log;

import androidx.fragment.app.Fragment;

import app.account.AuthEvent;
import app.auth2.ActionWrapper;
import app.auth2.LogoutHandler;
import app.auth2.SsoLoginViewModel;
import ui.fragment.NavControllerFinder;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreateAccountCancelLambda extends Lambda implements Function0 {
    /**
     * Picks the branch in invoke. The typed constructor sets 1; the other values come only from
     * the generic constructor.
     */
    public final int kind;
    /**
     * The roles of first and second change with the kind. For kind 1, first is the
     * NavControllerFinder; for kind 2, it is the login fragment.
     */
    public final Object first;
    public final Object second;

    /**
     * Generic constructor for kinds 0, 2 and the default. The typed constructor fixes kind 1.
     */
    public CreateAccountCancelLambda(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                ((DialogInterface) this.first).cancel();
                SelreTraCreateAccountFragment selreTraCreateAccountFragment = (SelreTraCreateAccountFragment) this.second;
                // Both flags are cleared, so the screen leaves its pending and loading state once
                // the dialog is cancelled.
                selreTraCreateAccountFragment.setSocialRegisterPending(false);
                selreTraCreateAccountFragment.setSocialRegisterLoading(false);
                return unit;
            }
            case 1: {
                SelreTraCreateAccountFragment selreTraCreateAccountFragment = (SelreTraCreateAccountFragment) this.second;
                selreTraCreateAccountFragment.getAnalytics().track(new AuthEvent("user_sign_up_cancel"));
                selreTraCreateAccountFragment.getCreateAccountViewModel().socialSignUpPending = false;
                ((NavControllerFinder) this.first).getNavController().navigateUp();
                return unit;
            }
            case 2: {
                SelreTraLoginFragment selreTraLoginFragment = (SelreTraLoginFragment) this.first;
                selreTraLoginFragment.getAnalytics().track(new AuthEvent("user_sign_in_cancel"));
                selreTraLoginFragment.getViewModel().flag = false;
                ((NavControllerFinder) this.second).getNavController().navigateUp();
                return unit;
            }
            default: {
                // The wrapper, built with code 0 around the NavigateOrToastLambda, goes to
                // LogoutHandler with a null third argument. What runs after logout is decided
                // there.
                ActionWrapper actionWrapper = new ActionWrapper((NavigateOrToastLambda) this.second, 0);
                SsoLoginViewModel ssoLoginViewModel = (SsoLoginViewModel) this.first;
                LogoutHandler callback = new LogoutHandler(ssoLoginViewModel, actionWrapper, null);
                ssoLoginViewModel.ssoGateway.logout(callback);
                return unit;
            }
        }
    }

    /**
     * Fixes kind 1 and stores the fragment in second and the finder in first, the layout that case
     * 1 reads.
     */
    public CreateAccountCancelLambda(SelreTraCreateAccountFragment selreTraCreateAccountFragment, NavControllerFinder navControllerFinder) {
        super(0);
        this.kind = 1;
        this.second = selreTraCreateAccountFragment;
        this.first = navControllerFinder;
    }
}
