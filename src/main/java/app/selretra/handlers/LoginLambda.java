/*
 * No-argument function for the login fragment whose mode chooses one of several actions. It can
 * start the sign-in launcher, return the view-model factory, or handle a cancel by tracking it and
 * resetting the view model's flag. It can also supply the host activity's ViewModelStore or
 * default CreationExtras. Mode 2 returns Boolean.TRUE rather than Unit, so its caller receives a
 * boolean result.
 */
package app.selretra.handlers;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;

import app.analytics.TrackerDispatcher;
import app.account.AuthEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoginLambda extends Lambda<Object> implements Function0<Object> {
    /**
     * 0 to 3 have their own case; any other value returns the activity's CreationExtras.
     */
    public final int mode;
    public final SelreTraLoginFragment fragment;

    public LoginLambda(SelreTraLoginFragment selreTraLoginFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = selreTraLoginFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                SelreTraLoginFragment selreTraLoginFragment = this.fragment;
                // The flag is set before the launcher is handed to the view model.
                selreTraLoginFragment.setSocialLoginPending(true);
                // The view model receives the fragment's launcher, and this branch returns Unit
                // without waiting for any sign-in outcome.
                selreTraLoginFragment.getViewModel().launchSignIn(selreTraLoginFragment.getActivityResultLauncher());
                return Unit.INSTANCE;
            case 1:
                return this.fragment.getFactory();
            case 2:
                TrackerDispatcher analytics = this.fragment.getAnalytics();
                analytics.track(new AuthEvent("user_sign_in_cancel"));
                // Resets the same view-model flag that LoginCallback mode 4 passes into its
                // success event.
                this.fragment.getViewModel().flag = false;
                return Boolean.TRUE;
            case 3:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            default:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
        }
    }
}
