/*
 * Callback bound to a view and a kind, navigating through that view's NavController. Kind 0 takes
 * a Boolean and navigates up when it is true. Any other kind takes a url string and navigates to a
 * leadout destination that carries it.
 */
package flight.content.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import app.nav.ToLeadoutActivityAction;
import app.deals.leadout.AdLeadoutData;

import androidx.navigation.Navigation;

/* Kind 0 navigates up when the flag is true; any other kind opens the leadout for a url. */
public final class ViewActionHandler extends Lambda implements Function1 {
    public final int kind;
    public final View view;

    public ViewActionHandler(View view, int kind) {
        super(1);
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke(Object o) {
        switch (kind) {
            case 0:
                // A null argument throws NullPointerException on unboxing; false returns without
                // navigating.
                if ((Boolean) o) {
                    Navigation.findNavController(this.view).navigateUp();
                }
                return Unit.INSTANCE;
            default:
                {
                    String url = (String) o;
                    // A null url throws here, before any navigation object is built.
                    Intrinsics.checkNotNullParameter(url, "url");
                    ToLeadoutActivityAction toLeadoutActivityAction = new ToLeadoutActivityAction(new AdLeadoutData(url));
                    View view = this.view;
                    Intrinsics.checkNotNullParameter(view, "<this>");
                    // findNavController throws IllegalStateException if no NavController is found
                    // for the view.
                    Navigation.findNavController(view).navigate(toLeadoutActivityAction);
                    return Unit.INSTANCE;
                }
        }
    }
}
