/*
 * Handles clicks on the create-account screen for two buttons, told apart by kind. Kind 0
 * validates the credentials form and submits it with a CredentialsFormAction. Any other kind
 * starts social registration. When the stored warning preference is true it shows a terms dialog
 * first; otherwise it signs out and then launches sign-in directly. The dialog's buttons and view
 * report back through CreateAccountDialogLambda kinds 9, 10 and 11, and the direct path continues
 * in CreateAccountFragmentLambda kind 1.
 */
package app.selretra.handlers;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.account.AuthEvent;
import app.forms.CredentialsFormAction;
import app.startup.FlightAppSettings;

import de.zalmebex.android.R;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;
import de.zalmebex.android.core.ui.selretra.views.CredentialsFormView;

import heartbeat.SharedUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CreateAccountClickListener implements View.OnClickListener {
    /**
     * 0 selects form submission; every other value selects social registration.
     */
    public final int kind;
    public final SelreTraCreateAccountFragment fragment;

    public CreateAccountClickListener(SelreTraCreateAccountFragment selreTraCreateAccountFragment, int i) {
        this.kind = i;
        this.fragment = selreTraCreateAccountFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SelreTraCreateAccountFragment selreTraCreateAccountFragment = this.fragment;
                Intrinsics.checkNotNullParameter(selreTraCreateAccountFragment, "this$0");
                CredentialsFormView credentialsFormView = selreTraCreateAccountFragment.credentialsForm;
                // credentialsForm must already be assigned; otherwise
                // UninitializedPropertyAccessException is thrown and nothing is submitted.
                if (credentialsFormView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("credentialsForm");
                    throw null;
                }
                credentialsFormView.validateAndSubmit(new CredentialsFormAction(selreTraCreateAccountFragment, 3));
                break;
            }
            default: {
                SelreTraCreateAccountFragment selreTraCreateAccountFragment = this.fragment;
                Intrinsics.checkNotNullParameter(selreTraCreateAccountFragment, "this$0");
                // Code 22 is tracked with the current pending flag before either path runs.
                selreTraCreateAccountFragment.getAnalytics().track(new AuthEvent(22, selreTraCreateAccountFragment.getCreateAccountViewModel().socialSignUpPending, true));
                FlightAppSettings flightAppSettings = selreTraCreateAccountFragment.getAuthViewModel().flightSettings;
                flightAppSettings.getClass();
                // Reads the setting at index 4 of FlightAppSettings.delegatedProperties. True
                // means the terms dialog is still shown. CreateAccountDialogLambda kind 0 sets it
                // to false when its checkbox is ticked.
                if (((Boolean) flightAppSettings.warningPreference.getValue(FlightAppSettings.delegatedProperties[4])).booleanValue()) {
                    SharedUtils sharedUtils = selreTraCreateAccountFragment.warningDialogHelper;
                    if (sharedUtils == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("warningDialogHelper");
                        throw null;
                    }
                    FragmentActivity activity = selreTraCreateAccountFragment.requireActivity();
                    Intrinsics.checkNotNull(activity);
                    // The restore and accept buttons map to kinds 9 and 10, and kind 11 is passed
                    // as the last callback. The dialog_agb layout and FALSE are passed through, so
                    // what they control is decided inside showDialogIfNeeded.
                    SharedUtils.showDialogIfNeeded(sharedUtils, activity, null, null, R.string.restore, new CreateAccountDialogLambda(selreTraCreateAccountFragment, 9), R.string.accept, new CreateAccountDialogLambda(selreTraCreateAccountFragment, 10), R.layout.dialog_agb, Boolean.FALSE, null, new CreateAccountDialogLambda(selreTraCreateAccountFragment, 11), 1038);
                } else {
                    // Loading is shown first. Sign-in starts only when signOut invokes its
                    // callback.
                    selreTraCreateAccountFragment.setSocialRegisterLoading(true);
                    selreTraCreateAccountFragment.getAuthViewModel().signOut(new CreateAccountFragmentLambda(selreTraCreateAccountFragment, 1));
                }
                break;
            }
        }
    }
}
