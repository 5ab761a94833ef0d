/*
 * Shows a long toast with the generic network error text, optionally followed by a second error
 * string. The text comes from the activity's resources, and the toast is shown with the fragment's
 * context.
 */
package app.nav;

import android.content.Context;
import android.widget.Toast;

import app.shell.BaseActivity;

import de.zalmebex.android.flight.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowToastLambda extends Lambda implements Function0 {

    /**
     * When true, the assistant error string is appended after a single space.
     */
    public final boolean withDetails;

    public final BaseActivity context;

    /**
     * The fragment's context is passed to Toast.makeText.
     */
    public final BaseFlightOffersFragment fragment;

    public ShowToastLambda(boolean withDetails, BaseActivity baseActivity, BaseFlightOffersFragment secondaryViewHolder) {
        super(0);
        this.withDetails = withDetails;
        this.context = baseActivity;
        this.fragment = secondaryViewHolder;
    }

    @Override
    public final Object invoke() {
        String message;
        boolean withDetails = this.withDetails;
        Context baseContext = this.context;
        if (withDetails) {
            // Example: with the two strings "A" and "B", the message becomes "A B".
            StringBuilder builder = new StringBuilder();
            builder.append(baseContext.getString(R.string.generic_network_error));
            builder.append(' ');
            builder.append(baseContext.getString(R.string.assistant_common_error));
            message = builder.toString();
        } else {
            message = baseContext.getString(R.string.generic_network_error);
            // Only this branch checks the resource string for null; the detailed branch builds its
            // text without this check.
            Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        }
        // The text comes from the activity's resources, but the toast uses the fragment's context.
        Toast.makeText(this.fragment.getContext(), message, Toast.LENGTH_LONG).show();
        return Unit.INSTANCE;
    }
}
