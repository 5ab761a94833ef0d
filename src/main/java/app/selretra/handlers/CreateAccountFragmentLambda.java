/*
 * Provides zero-argument suppliers and actions for the create-account fragment, chosen by kind.
 * Kinds 0 and 2 return the fragment's factory. Kinds 4 and 5 return the hosting activity's
 * ViewModelStore and default CreationExtras, and any other kind returns the fragment itself. Kind
 * 1 starts social sign-in and kind 3 records a cancel. The return type differs by kind, so each
 * caller must expect the type its kind produces.
 */
package app.selretra.handlers;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.account.AuthEvent;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreateAccountFragmentLambda extends Lambda implements Function0 {
    public final int kind;
    public final SelreTraCreateAccountFragment fragment;

    public CreateAccountFragmentLambda(SelreTraCreateAccountFragment selreTraCreateAccountFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = selreTraCreateAccountFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SelreTraCreateAccountFragment selreTraCreateAccountFragment = this.fragment;
        switch (this.kind) {
            case 0:
                return selreTraCreateAccountFragment.getFactory();
            case 1:
                // The flag is set before launchSignIn, so it is already true when the launcher
                // starts.
                selreTraCreateAccountFragment.setSocialRegisterPending(true);
                selreTraCreateAccountFragment.getAuthViewModel().launchSignIn(selreTraCreateAccountFragment.getActivityResultLauncher());
                return Unit.INSTANCE;
            case 2:
                return selreTraCreateAccountFragment.getFactory();
            case 3:
                selreTraCreateAccountFragment.getAnalytics().track(new AuthEvent("user_sign_up_cancel"));
                selreTraCreateAccountFragment.getCreateAccountViewModel().socialSignUpPending = false;
                // Returns TRUE rather than Unit, so a caller of this kind receives a Boolean.
                return Boolean.TRUE;
            case 4:
                // requireActivity throws IllegalStateException if the fragment is not attached.
                // Kinds 4 and 5 read from the activity, not from the fragment.
                ViewModelStore viewModelStore = selreTraCreateAccountFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 5:
                CreationExtras defaultViewModelCreationExtras = selreTraCreateAccountFragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                return selreTraCreateAccountFragment;
        }
    }
}
