/*
 * Holds five callbacks for PriceAlertProblemFragment, chosen by the case index. Case 0 rebuilds
 * the problem screen from an incoming boolean and the view model's notification flag. Case 1 opens
 * the notification settings, and case 2 pops the back stack. Cases 3 and 4 are dialog callbacks
 * that set true on the view model's alertsDeleted or alertsEvent. Each fragment field is read only
 * after the previous call it depends on, and a still-null field throws through
 * throwUninitializedPropertyAccessException instead of a NullPointerException.
 */
package app.pricealert2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.auth2.SsoLoginViewModel;
import de.zalmebex.android.flight.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.notifications.NotificationManager2;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertProblemFragment;

public final class PriceAlertProblemLambda extends Lambda<Object> implements Function1<Object, Object> {
    /**
     * 0 updates the screen, 1 opens settings, 2 navigates back, 3 sets alertsDeleted, and any
     * other value sets alertsEvent.
     */
    public final int caseIndex;
    public final PriceAlertProblemFragment fragment;

    public PriceAlertProblemLambda(PriceAlertProblemFragment priceAlertProblemFragment, int i) {
        super(1);
        this.caseIndex = i;
        this.fragment = priceAlertProblemFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        CharSequence str;
        switch (this.caseIndex) {
            case 0:
                // Combined with isNotificationsEnabled, the incoming flag gives four cases. Each
                // case chooses the container and button visibility, the button label and the
                // message text.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                PriceAlertProblemFragment priceAlertProblemFragment = this.fragment;
                PriceAlertViewModel priceAlertViewModel = priceAlertProblemFragment.priceAlertViewModel;
                if (priceAlertViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("priceAlertViewModel");
                    throw null;
                }
                // Read once per call, so the branch reflects the notification setting at the
                // moment the flag arrives.
                boolean isNotificationsEnabled = priceAlertViewModel.isNotificationsEnabled();
                // Checked before the branches because all four end by setting this view's text.
                TextView textView = priceAlertProblemFragment.messageView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("priceAlertProblemDescription");
                    throw null;
                }
                // Neither flag is set. The container is hidden, the action button is shown with its own
                // label, and the origin message is stored on the SSO view model.
                if (!booleanValue && !isNotificationsEnabled) {
                    View view = priceAlertProblemFragment.containerView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("authenticationButtons");
                        throw null;
                    }
                    view.setVisibility(View.GONE);
                    Button button = priceAlertProblemFragment.actionButton;
                    if (button == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("proceedButton");
                        throw null;
                    }
                    button.setVisibility(View.VISIBLE);
                    button.setText(priceAlertProblemFragment.getString(R.string.button));
                    // The warning dialog appears only when pendingRefresh is set. The flag is read
                    // here but not cleared.
                    if (priceAlertProblemFragment.pendingRefresh) {
                        PriceAlertProblemFragment.showWarningDialog(priceAlertProblemFragment);
                    }
                    SsoLoginViewModel ssoLoginViewModel = priceAlertProblemFragment.selreTraViewModel;
                    if (ssoLoginViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("selreTraViewModel");
                        throw null;
                    }
                    ssoLoginViewModel.pendingValue = PriceAlertProblemFragment.getOriginMessageRes(priceAlertProblemFragment);
                    str = priceAlertProblemFragment.getString(R.string.price_alert_problem_lambda);
                } else if (!booleanValue && isNotificationsEnabled) {
                    View view = priceAlertProblemFragment.containerView;
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("authenticationButtons");
                        throw null;
                    }
                    view.setVisibility(View.VISIBLE);
                    Button button2 = priceAlertProblemFragment.actionButton;
                    if (button2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("proceedButton");
                        throw null;
                    }
                    button2.setVisibility(View.GONE);
                    SsoLoginViewModel ssoLoginViewModel = priceAlertProblemFragment.selreTraViewModel;
                    if (ssoLoginViewModel != null) {
                        ssoLoginViewModel.pendingValue = PriceAlertProblemFragment.getOriginMessageRes(priceAlertProblemFragment);
                        str = priceAlertProblemFragment.getString(R.string.price_alert_problem_lambda_3);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("selreTraViewModel");
                        throw null;
                    }
                } else if (booleanValue && !isNotificationsEnabled) {
                    View view2 = priceAlertProblemFragment.containerView;
                    if (view2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("authenticationButtons");
                        throw null;
                    }
                    view2.setVisibility(View.GONE);
                    Button button3 = priceAlertProblemFragment.actionButton;
                    if (button3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("proceedButton");
                        throw null;
                    }
                    button3.setVisibility(View.VISIBLE);
                    button3.setText(priceAlertProblemFragment.getString(R.string.price_alert_problem_lambda_button));
                    if (priceAlertProblemFragment.pendingRefresh) {
                        PriceAlertProblemFragment.showWarningDialog(priceAlertProblemFragment);
                    }
                    str = priceAlertProblemFragment.getString(R.string.price_alert_problem_lambda_2);
                } else {
                    // Both true: the fragment pops back to the destination id from
                    // getOriginMessageRes and keeps that destination on the stack, because
                    // inclusive is false. The message view is then given its own current text, so
                    // it stays unchanged.
                    androidx.navigation.fragment.NavHostFragment.findNavController(priceAlertProblemFragment).popBackStack(PriceAlertProblemFragment.getOriginMessageRes(priceAlertProblemFragment), false);
                    TextView textView2 = priceAlertProblemFragment.messageView;
                    if (textView2 != null) {
                        str = textView2.getText();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("priceAlertProblemDescription");
                        throw null;
                    }
                }
                // The single write to the message text, shared by all four branches.
                textView.setText(str);
                return Unit.INSTANCE;
            case 1:
                // Only true opens the settings. False does nothing and still returns Unit.
                if (((Boolean) obj).booleanValue()) {
                    PriceAlertProblemFragment priceAlertProblemFragment2 = this.fragment;
                    NotificationManager2 notificationManager = priceAlertProblemFragment2.analyticsTracker;
                    if (notificationManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
                        throw null;
                    }
                    // requireActivity throws if the fragment is not attached to an activity at
                    // this point.
                    notificationManager.openNotificationSettings(priceAlertProblemFragment2.requireActivity());
                }
                return Unit.INSTANCE;
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    PriceAlertProblemFragment priceAlertProblemFragment3 = this.fragment;
                    // The same back navigation as the both-true screen state, run only for true.
                    androidx.navigation.fragment.NavHostFragment.findNavController(priceAlertProblemFragment3).popBackStack(PriceAlertProblemFragment.getOriginMessageRes(priceAlertProblemFragment3), false);
                }
                return Unit.INSTANCE;
            case 3:
                // The dialog is only null-checked here; it is neither used nor dismissed.
                DialogInterface dialogInterface = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface, "it");
                PriceAlertViewModel priceAlertViewModel2 = this.fragment.priceAlertViewModel;
                if (priceAlertViewModel2 != null) {
                    priceAlertViewModel2.alertsDeleted.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("priceAlertViewModel");
                throw null;
            default:
                DialogInterface dialogInterface2 = (DialogInterface) obj;
                Intrinsics.checkNotNullParameter(dialogInterface2, "it");
                PriceAlertViewModel priceAlertViewModel3 = this.fragment.priceAlertViewModel;
                if (priceAlertViewModel3 != null) {
                    // Same shape as case 3, but it sets alertsEvent instead of alertsDeleted.
                    priceAlertViewModel3.alertsEvent.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("priceAlertViewModel");
                throw null;
        }
    }
}
