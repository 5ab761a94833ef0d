/*
 * Click handler for two actions on a fragment's view, chosen by the stored index. Index 0 asks
 * Qualtrics to evaluate its project with a context taken from the captured view. Any other index
 * tracks a rate-app click twice and opens the app's store listing. Both branches take the context
 * from the captured view, not from the view passed to onClick.
 */
package app.selretra.handlers;

import android.content.Context;
import android.view.View;

import com.qualtrics.digital.Qualtrics;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;

import app.auth2.SsoLoginViewModel;
import app.account.AuthEvent;
import app.account.TrackingEvent;
import app.intent.LinkHelper;
import kotlin.jvm.internal.Intrinsics;
import survey.QualtricsContext;

public final class RateAppClickListener implements View.OnClickListener {
    /**
     * 0 selects the survey branch; every other value selects rate-app.
     */
    public final int f$0;
    public final SelreTraFragment f$1;
    public final View f$2;

    public RateAppClickListener(SelreTraFragment selreTraFragment, View view, int i) {
        this.f$0 = i;
        this.f$1 = selreTraFragment;
        this.f$2 = view;
    }

    @Override
    public final void onClick(View view) {
        int i = this.f$0;
        View view2 = this.f$2;
        SelreTraFragment selreTraFragment = this.f$1;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(selreTraFragment, "this$0");
                // $this_with is the captured view; if it is null, the handler fails before doing
                // any work.
                Intrinsics.checkNotNullParameter(view2, "$this_with");
                SsoLoginViewModel viewModel = selreTraFragment.getViewModel();
                Context context = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                viewModel.coroutineLauncher.getClass();
                Qualtrics.instance().evaluateProject(new QualtricsContext(context));
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(selreTraFragment, "this$0");
                Intrinsics.checkNotNullParameter(view2, "$this_with");
                // The click is tracked once through the fragment's analytics and again, as a
                // separate event, through the view model's tracker.
                selreTraFragment.getAnalytics().track(new AuthEvent("settings_rate_app"));
                SsoLoginViewModel viewModel = selreTraFragment.getViewModel();
                Context context = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                viewModel.tracker.track(TrackingEvent.MENU_CLICK_OPTIONS_RATE);
                // Both links below are built from context.getPackageName(), so each build opens
                // the listing for its own application id.
                viewModel.linkHelper.getClass();
                // Opens the store app, falling back to the web page.
                LinkHelper.openMarketOrUrl(context, "market://details?id=" + context.getPackageName(),
                        "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                break;
            }
        }
    }
}
