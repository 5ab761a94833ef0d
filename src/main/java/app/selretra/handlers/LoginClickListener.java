/*
 * Click handler for the login screen whose stored index picks one of three actions. It can
 * navigate along a fixed action with the bottom navigation shown, validate and submit the
 * credentials form, or start social login. Social login first shows a warning dialog while the
 * warning preference is on. The dialog's buttons and view are wired to LoginCallback modes 5, 6
 * and 7. LoginCallback mode 2 writes false to the same preference, after which the third action
 * skips the dialog.
 */
package app.selretra.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.core.ui.selretra.views.CredentialsFormView;

import de.zalmebex.android.flight.R;
import java.util.HashMap;

import app.account.AuthEvent;
import app.startup.FlightAppSettings;
import heartbeat.SharedUtils;
import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select their own case; every other value takes the warning and social-login path.
     */
    public final int f$0;
    public final SelreTraLoginFragment f$1;

    public LoginClickListener(SelreTraLoginFragment selreTraLoginFragment, int i) {
        this.f$0 = i;
        this.f$1 = selreTraLoginFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.f$0;
        SelreTraLoginFragment selreTraLoginFragment = this.f$1;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(selreTraLoginFragment, "this$0");
                selreTraLoginFragment.getAnalytics().track(new AuthEvent("user_sign_in_change"));
                // No arguments are set, so the action's default applies.
                HashMap hashMap = new HashMap();
                NavController navController = NavHostFragment.findNavController(selreTraLoginFragment);
                Bundle bundle = new Bundle();
                if (hashMap.containsKey("showBottomNavigation")) {
                    bundle.putBoolean("showBottomNavigation", (Boolean) hashMap.get("showBottomNavigation"));
                } else {
                    bundle.putBoolean("showBottomNavigation", true);
                }
                // Passing null NavOptions means only the action's own options apply.
                navController.navigate(R.id.action_login_click_listener, bundle, null);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(selreTraLoginFragment, "this$0");
                // credentialsForm is late-initialised, so a click before it is set throws instead
                // of submitting.
                CredentialsFormView credentialsFormView = selreTraLoginFragment.credentialsForm;
                if (credentialsFormView != null) {
                    // A LoginResultHandler in mode 1 is passed as the callback for
                    // validateAndSubmit.
                    credentialsFormView.validateAndSubmit(new LoginResultHandler(selreTraLoginFragment, 1));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("credentialsForm");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(selreTraLoginFragment, "this$0");
                FlightAppSettings appSettings = selreTraLoginFragment.getViewModel().flightSettings;
                // Index 4 is the same delegated property that LoginCallback mode 2 writes. The
                // Boolean is unboxed here, so the stored value must not be null.
                if ((Boolean) appSettings.warningPreference.getValue(FlightAppSettings.delegatedProperties[4])) {
                    SharedUtils sharedUtils = selreTraLoginFragment.warningDialogHelper;
                    if (sharedUtils != null) {
                        FragmentActivity requireActivity = selreTraLoginFragment.requireActivity();
                        Intrinsics.checkNotNull(requireActivity);
                        // The callbacks are LoginCallback modes 5, 6 and 7. Mode 5 posts to
                        // registerEvent, and mode 6 tracks and posts to
                        // closeEvent. Mode 7 falls into LoginCallback's default branch,
                        // which posts to resetPasswordEvents.
                        SharedUtils.showDialogIfNeeded(sharedUtils, requireActivity, null, null, R.string.button, new LoginCallback(selreTraLoginFragment, 5), R.string.positive_button_text, new LoginCallback(selreTraLoginFragment, 6), R.layout.login_click_listener, Boolean.FALSE, null, new LoginCallback(selreTraLoginFragment, 7), 1038);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("warningDialogHelper");
                        throw null;
                    }
                } else {
                    // Without the warning, the pending flag is set and the screen is tracked and
                    // loaded at once, the same call LoginCallback mode 2 makes after the dialog.
                    selreTraLoginFragment.setSocialLoginPending(true);
                    selreTraLoginFragment.trackScreenAndLoad();
                    return;
                }
        }
    }
}
