/*
 * Supplies the one-argument callbacks used by the create-account screen's dialogs. The kind picks
 * one of twelve branches, and the argument's type depends on the branch: a DialogInterface for
 * button callbacks, a String for the email and link cases, and a View for layout setup and terms
 * clicks. Some branches act directly, for example by signing out and relaunching social sign-in,
 * or by navigating to login or to a web page. Others only post the dialog or view into LiveData on
 * the auth or create-account view model. Every branch returns Unit.
 */
package app.selretra.handlers;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.account.AuthEvent;
import app.account.SocialSignUpEvent;
import app.auth2.SsoLoginViewModel;
import androidx.fragment.app.DialogFragment;
import util.DialogUtils;
import app.locale.DbUtil;
import androidx.navigation.NavController;
import app.startup.FlightAppSettings;

import de.zalmebex.android.R;
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraCreateAccountFragment;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreateAccountDialogLambda extends Lambda implements Function1 {
    /**
     * Values 0 through 10 pick a branch. Any other value falls to the last branch, which expects a
     * View.
     */
    public final int kind;
    public final SelreTraCreateAccountFragment fragment;

    public CreateAccountDialogLambda(SelreTraCreateAccountFragment selreTraCreateAccountFragment, int i) {
        super(1);
        this.kind = i;
        this.fragment = selreTraCreateAccountFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        SelreTraCreateAccountFragment selreTraCreateAccountFragment = this.fragment;
        switch (this.kind) {
            case 0:
                DialogInterface dialogInterface = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                // The cast needs an androidx AlertDialog; any other dialog type throws
                // ClassCastException before sign-out. A layout without the checkbox skips both
                // analytics events but still signs out.
                CheckBox checkBox = (CheckBox) ((androidx.appcompat.app.AlertDialog) dialogInterface).findViewById(R.id.checkbox);
                if (checkBox != null) {
                    // Ticking the box sets warningPreference to false, so
                    // CreateAccountClickListener skips this dialog on later clicks. Codes 28 and
                    // 27 record which way the box was left.
                    if (checkBox.isChecked()) {
                        selreTraCreateAccountFragment.getAnalytics().track(new AuthEvent(28));
                        FlightAppSettings flightAppSettings = selreTraCreateAccountFragment.getAuthViewModel().flightSettings;
                        flightAppSettings.getClass();
                        flightAppSettings.warningPreference.setValue(Boolean.FALSE, FlightAppSettings.delegatedProperties[4]);
                    } else {
                        selreTraCreateAccountFragment.getAnalytics().track(new AuthEvent(27));
                    }
                }
                // Continues in CreateAccountFragmentLambda kind 1, which marks a sign-up as
                // pending and launches sign-in through the fragment's activity result launcher.
                selreTraCreateAccountFragment.getAuthViewModel().signOut(new CreateAccountFragmentLambda(selreTraCreateAccountFragment, 1));
                return unit;
            case 1:
                DialogInterface dialogInterface2 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface2, "dialog");
                // Only the dialog is cancelled and the loading flag cleared; there is no sign-out
                // on this path.
                dialogInterface2.cancel();
                selreTraCreateAccountFragment.setSocialRegisterLoading(false);
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                // The dialog is cancelled only after signOut calls back, through
                // CreateAccountCancelLambda kind 0, which also clears the pending and loading
                // flags.
                selreTraCreateAccountFragment.getAuthViewModel().signOut(new CreateAccountCancelLambda(0, (DialogInterface) obj, selreTraCreateAccountFragment));
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "it");
                // Only turns loading on; the dialog is left as it is.
                selreTraCreateAccountFragment.setSocialRegisterLoading(true);
                return unit;
            case 4:
                String str = (String) obj;
                // A null email does nothing, and no navigation happens.
                if (str != null) {
                    HashMap map = new HashMap();
                    map.put("email", str);
                    NavController navigationControllerFindNavController = androidx.navigation.fragment.NavHostFragment.findNavController(selreTraCreateAccountFragment);
                    navigationControllerFindNavController.getClass();
                    Bundle bundle = new Bundle();
                    // Here the map always holds email and never showBottomNavigation. So for any
                    // non-null email, the login destination gets that email and
                    // showBottomNavigation set to true.
                    if (map.containsKey("email")) {
                        bundle.putString("email", (String) map.get("email"));
                    }
                    if (map.containsKey("showBottomNavigation")) {
                        bundle.putBoolean("showBottomNavigation", ((Boolean) map.get("showBottomNavigation")).booleanValue());
                    } else {
                        bundle.putBoolean("showBottomNavigation", true);
                    }
                    navigationControllerFindNavController.navigate(R.id.openLogin, bundle, null);
                }
                return unit;
            case 5:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "url");
                // SocialSignUpEvent 0 is tracked for every link tap, before navigation.
                selreTraCreateAccountFragment.getAnalytics().track(new SocialSignUpEvent(0));
                FragmentActivity activityRequireActivity = selreTraCreateAccountFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activityRequireActivity, "requireActivity(...)");
                // Any open dialog is dismissed before navigating. Navigation to the link
                // happens either way.
                DialogFragment openDialog = DialogUtils.findDialog(activityRequireActivity);
                // The dismissal happens only when findDialog returns a dialog.
                if (openDialog != null) {
                    openDialog.dismiss();
                }
                HashMap map2 = new HashMap();
                map2.put("url", str2);
                // An empty title is always put in, so the web destination gets both the url and
                // title keys every time.
                map2.put("title", "");
                NavController navigationControllerFindNavController2 = androidx.navigation.fragment.NavHostFragment.findNavController(selreTraCreateAccountFragment);
                navigationControllerFindNavController2.getClass();
                Bundle bundle2 = new Bundle();
                if (map2.containsKey("url")) {
                    bundle2.putString("url", (String) map2.get("url"));
                }
                if (map2.containsKey("title")) {
                    bundle2.putString("title", (String) map2.get("title"));
                }
                navigationControllerFindNavController2.navigate(R.id.openUri, bundle2, null);
                return unit;
            case 6:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                selreTraCreateAccountFragment.setSocialRegisterLoading(true);
                // The view must contain tvMessage, or the not-null check fails. Link taps in the
                // terms text are routed to kind 5 of this same class.
                View viewFindViewById = view2.findViewById(R.id.tvMessage);
                Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
                TextView textView = (TextView) viewFindViewById;
                String string = selreTraCreateAccountFragment.getString(R.string.sso_signup_terms);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                DialogUtils.setClickableText(textView, string, new CreateAccountDialogLambda(selreTraCreateAccountFragment, 5));
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "dialog");
                selreTraCreateAccountFragment.getAnalytics().track(new AuthEvent("email_known_change"));
                // Kinds 7 and 8 neither dismiss nor cancel the dialog; they only publish it.
                // LiveData.setValue must be called on the main thread.
                selreTraCreateAccountFragment.getCreateAccountViewModel().emailKnownDialog.setValue((DialogInterface) obj);
                return unit;
            case 8:
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "dialog");
                selreTraCreateAccountFragment.getCreateAccountViewModel().emailChangeDialog.setValue((DialogInterface) obj);
                return unit;
            case 9:
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "dialog");
                SsoLoginViewModel authViewModel = selreTraCreateAccountFragment.getAuthViewModel();
                // Does the same as kind 7 for the cancel button of the terms dialog, but posts
                // into the auth view model.
                authViewModel.dialogCancelClick.setValue((DialogInterface) obj);
                return unit;
            case 10:
                Intrinsics.checkNotNullParameter((DialogInterface) obj, "dialog");
                selreTraCreateAccountFragment.getAnalytics().track(new SocialSignUpEvent(1));
                // Tracked with code 1 before the confirm is posted; kind 5 uses code 0.
                selreTraCreateAccountFragment.getAuthViewModel().termsDialogConfirm.setValue((DialogInterface) obj);
                return unit;
            default:
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "view");
                SsoLoginViewModel authViewModel2 = selreTraCreateAccountFragment.getAuthViewModel();
                // Publishes the received view to termsClick and does nothing else.
                authViewModel2.termsClick.setValue(view);
                return unit;
        }
    }
}
