/*
 * A zero-argument callback bound to a view. For kind 0 it navigates to the payment options
 * destination with an empty bundle. For any other kind it shows a long toast with the
 * payment-method load error. CreateAccountCancelLambda wraps one in an ActionWrapper for use after
 * logout.
 */
package app.selretra.handlers;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import de.zalmebex.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NavigateOrToastLambda extends Lambda implements Function0 {
    public final int kind;
    public final View view;

    public NavigateOrToastLambda(View view, int i) {
        super(0);
        this.kind = i;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        View view = this.view;
        switch (this.kind) {
            case 0:
                // Navigation.findNavController throws IllegalStateException when no NavController
                // is attached to the view.
                Navigation.findNavController(view).navigate(R.id.paymentOptionsFragment, new Bundle(), null);
                return unit;
            default:
                // The toast needs a view that still has a context.
                Toast.makeText(view.getContext(), R.string.myideal_paymethods_load_error, Toast.LENGTH_LONG).show();
                return unit;
        }
    }
}
