/*
 * Single-argument callback whose mode, fixed at construction, decides what invoke does for the
 * login fragment. It can open a link screen, make a hint text clickable, handle a warning dialog's
 * checkbox, react to an authentication result, or post dialog and view objects to the view model's
 * events. Each mode casts its argument without checking the type, so every mode must be paired
 * with a caller that passes the matching object. Mode 1 creates a mode 0 instance as its click
 * handler, and LoginClickListener wires modes 5, 6 and 7 into its warning dialog. Every mode
 * returns Unit.
 */
package app.selretra.handlers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraLoginFragment;
import de.zalmebex.android.core.ui.selretra.models.AuthenticationFlow;

import de.zalmebex.android.flight.R;
import java.util.HashMap;

import app.auth2.AuthResult;
import app.auth2.AuthenticationIntercepted;
import app.auth2.ErrorResult;
import app.auth2.SsoLoginViewModel;
import app.auth2.SuccessResult;
import app.account.AuthEvent;
import app.account.SocialSignUpEvent;
import app.startup.FlightAppSettings;
import app.locale.DbUtil;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import util.DialogUtils;

public final class LoginCallback extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * Branch selector for invoke. Values 0 to 6 have their own case, and any value outside that
     * range takes the default branch that posts to passwordEvent.
     */
    public final int mode;
    public final SelreTraLoginFragment fragment;

    public LoginCallback(SelreTraLoginFragment selreTraLoginFragment, int i) {
        // Arity 1, matching Function1.
        super(1);
        this.mode = i;
        this.fragment = selreTraLoginFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // Mode 0 receives the url of the clicked link text; any other argument type fails
                // at this cast.
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "url");
                SelreTraLoginFragment selreTraLoginFragment = this.fragment;
                selreTraLoginFragment.getAnalytics().track(new SocialSignUpEvent(0));
                FragmentActivity requireActivity = selreTraLoginFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                // Any dialog fragment that DialogUtils finds on the activity is dismissed before
                // navigating.
                DialogFragment findDialog = DialogUtils.findDialog(requireActivity);
                if (findDialog != null) {
                    findDialog.dismiss();
                }
                // Both keys are put into the map and read straight back, so both containsKey
                // checks pass and the bundle holds the url and an empty title.
                HashMap hashMap = new HashMap();
                hashMap.put("url", str);
                hashMap.put("title", "");
                NavController navController = NavHostFragment.findNavController(selreTraLoginFragment);
                Bundle bundle = new Bundle();
                if (hashMap.containsKey("url")) {
                    bundle.putString("url", (String) hashMap.get("url"));
                }
                if (hashMap.containsKey("title")) {
                    bundle.putString("title", (String) hashMap.get("title"));
                }
                // A null NavOptions navigates with the action's own options.
                navController.navigate(R.id.action_login_callback, bundle, null);
                return Unit.INSTANCE;
            case 1:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                SelreTraLoginFragment selreTraLoginFragment2 = this.fragment;
                // Mode 1 marks a social login as pending as soon as it receives the dialog view,
                // before the link is wired.
                selreTraLoginFragment2.setSocialLoginPending(true);
                View hintView = view.findViewById(R.id.hint_view);
                Intrinsics.checkNotNullExpressionValue(hintView, "findViewById(...)");
                TextView textView = (TextView) hintView;
                String string = selreTraLoginFragment2.getString(R.string.login_callback);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                // Makes the hint text clickable; a click on it runs this class in mode 0 with the
                // url that DialogUtils passes.
                DialogUtils.setClickableText(textView, string, new LoginCallback(selreTraLoginFragment2, 0));
                return Unit.INSTANCE;
            case 2:
                DialogInterface dialogInterface = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                // findViewById may return null. In that case no choice is tracked, but the screen
                // is still tracked and loaded below.
                CheckBox checkBox = (CheckBox) ((AlertDialog) dialogInterface).findViewById(R.id.check_box);
                SelreTraLoginFragment selreTraLoginFragment3 = this.fragment;
                if (checkBox != null) {
                    // A checked box tracks event 28 and writes false to the warning preference
                    // that LoginClickListener reads, so later clicks skip the dialog. An unchecked
                    // box tracks event 27 and leaves the preference unchanged.
                    if (checkBox.isChecked()) {
                        selreTraLoginFragment3.getAnalytics().track(new AuthEvent(28));
                        FlightAppSettings appSettings = selreTraLoginFragment3.getViewModel().flightSettings;
                        appSettings.getClass();
                        appSettings.warningPreference.setValue(Boolean.FALSE, FlightAppSettings.delegatedProperties[4]);
                    } else {
                        selreTraLoginFragment3.getAnalytics().track(new AuthEvent(27));
                    }
                }
                selreTraLoginFragment3.trackScreenAndLoad();
                return Unit.INSTANCE;
            case 3:
                DialogInterface dialogInterface2 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface2, "dialog");
                // Mode 3 cancels the dialog first and then clears the pending flag.
                dialogInterface2.cancel();
                this.fragment.setSocialLoginPending(false);
                return Unit.INSTANCE;
            case 4:
                AuthResult authResult = (AuthResult) obj;
                // Mode 4 branches on the result type: success, interception or error. Any other
                // AuthResult subtype falls through with no action.
                boolean z = authResult instanceof SuccessResult;
                SelreTraLoginFragment selreTraLoginFragment4 = this.fragment;
                if (!z) {
                    if (authResult instanceof AuthenticationIntercepted) {
                        // An intercepted result forwards its sign-in results, with the LOGIN flow,
                        // to the terms screen and leaves the pending flag set.
                        LoginToTermsOfServiceDirections loginToTermsAction = new LoginToTermsOfServiceDirections(((AuthenticationIntercepted) authResult).firebaseSignInResults, AuthenticationFlow.LOGIN);
                        NavHostFragment.findNavController(selreTraLoginFragment4).navigate(loginToTermsAction);
                    } else if (authResult instanceof ErrorResult) {
                        // On error the message is shown first, then the pending flag is cleared so
                        // the user can try again.
                        SelreTraLoginFragment.showLoginError(selreTraLoginFragment4, ((ErrorResult) authResult).throwable);
                        selreTraLoginFragment4.setSocialLoginPending(false);
                    }
                } else {
                    // The view model's flag is read into the success event before the branch below
                    // can reset it.
                    selreTraLoginFragment4.getAnalytics().track(new AuthEvent(9, selreTraLoginFragment4.getViewModel().flag, true));
                    // Passing false keeps the target destination on the stack. When nothing is
                    // popped, the view model is notified through loginEvent instead.
                    boolean popBackStack = NavHostFragment.findNavController(selreTraLoginFragment4).popBackStack(R.id.priceAlertProblemFragment, false);
                    if (!popBackStack) {
                        SsoLoginViewModel viewModel = selreTraLoginFragment4.getViewModel();
                        // flag is reset before loginEvent is set, so an observer that setValue
                        // notifies already sees it as false.
                        viewModel.flag = false;
                        viewModel.loginEvent.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                DialogInterface dialogInterface3 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface3, "dialog");
                // Mode 5 posts the dialog itself to registerEvent without dismissing it here.
                this.fragment.getViewModel().registerEvent.setValue(dialogInterface3);
                return Unit.INSTANCE;
            case 6:
                DialogInterface dialogInterface4 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface4, "dialog");
                SelreTraLoginFragment selreTraLoginFragment5 = this.fragment;
                // Mode 6 tracks its event before posting the dialog to closeEvent.
                selreTraLoginFragment5.getAnalytics().track(new SocialSignUpEvent(1));
                selreTraLoginFragment5.getViewModel().closeEvent.setValue(dialogInterface4);
                return Unit.INSTANCE;
            default:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "view");
                // Every mode above 6 ends here and posts the view to passwordEvent.
                this.fragment.getViewModel().passwordEvent.setValue(view2);
                return Unit.INSTANCE;
        }
    }
}
