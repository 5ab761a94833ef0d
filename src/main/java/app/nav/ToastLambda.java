/*
 * A zero-argument callback that shows a long Toast, with the message and the target type picked by
 * the case index. Case 0 treats the target as a BaseFlightOffersFragment, case 1 as a
 * SearchResultsFragment, and any other index as a FragmentActivity. When showDetails is set, a
 * second string resource is appended after a single space.
 */
package app.nav;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import de.zalmebex.android.flight.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ToastLambda extends Lambda implements Function0 {
    public final int caseIndex;
    public final boolean showDetails;
    /**
     * Its runtime type must match the case index, or invoke throws ClassCastException.
     */
    public final Object target;

    public ToastLambda(int i, Object obj, boolean z) {
        super(0);
        this.caseIndex = i;
        this.showDetails = z;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        String shareContentWithUrl;
        switch (this.caseIndex) {
            case 0:
                if (this.showDetails) {
                    BaseFlightOffersFragment flightOffersFragment2 = (BaseFlightOffersFragment) this.target;
                    // For example, strings "A" and "B" give the message "A B".
                    shareContentWithUrl = flightOffersFragment2.getString(R.string.share_content_with_url) + " " + flightOffersFragment2.getString(R.string.toast_lambda_share_content_with_url_3);
                } else {
                    BaseFlightOffersFragment flightOffersFragment22 = (BaseFlightOffersFragment) this.target;
                    shareContentWithUrl = flightOffersFragment22.getString(R.string.share_content_with_url);
                    Intrinsics.checkNotNullExpressionValue(shareContentWithUrl, "getString(...)");
                }
                // The fragment's context is used here, and it is null while the fragment is not
                // attached.
                Toast.makeText(((BaseFlightOffersFragment) this.target).getContext(), shareContentWithUrl, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            case 1:
                if (this.showDetails) {
                    SearchResultsFragment baseFlightResultFragment = (SearchResultsFragment) this.target;
                    shareContentWithUrl = baseFlightResultFragment.getString(R.string.toast_lambda_share_content_with_url_2) + " " + baseFlightResultFragment.getString(R.string.toast_lambda_share_content_with_url_3);
                } else {
                    SearchResultsFragment baseFlightResultFragment2 = (SearchResultsFragment) this.target;
                    shareContentWithUrl = baseFlightResultFragment2.getString(R.string.toast_lambda_share_content_with_url_2);
                    Intrinsics.checkNotNullExpressionValue(shareContentWithUrl, "getString(...)");
                }
                // This case also takes the fragment's context, so the same attach requirement as
                // case 0 applies.
                Toast.makeText(((SearchResultsFragment) this.target).getContext(), shareContentWithUrl, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            default:
                if (this.showDetails) {
                    FragmentActivity activity = (FragmentActivity) this.target;
                    shareContentWithUrl = activity.getString(R.string.toast_lambda_share_content_with_url) + " " + activity.getString(R.string.toast_lambda_share_content_with_url_4);
                } else {
                    FragmentActivity activity2 = (FragmentActivity) this.target;
                    shareContentWithUrl = activity2.getString(R.string.toast_lambda_share_content_with_url);
                    Intrinsics.checkNotNullExpressionValue(shareContentWithUrl, "getString(...)");
                }
                // The activity itself serves as the Context, so this branch does not depend on a
                // fragment being attached.
                Toast.makeText((FragmentActivity) this.target, shareContentWithUrl, Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
        }
    }
}
