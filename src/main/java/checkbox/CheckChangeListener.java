/*
 * One CompoundButton listener class serves three kinds of target and picks its behaviour by kind:
 * a TriStateCheckbox, a Function1 callback from SwitchPreferenceView, or a TermsOfUseView. target
 * must have the type that kind expects, or the cast throws ClassCastException when the button
 * changes.
 */
package checkbox;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import app.ui.listeners.TermsOfUseListener;
import de.zalmebex.android.core.ui.common.checkboxes.TriStateCheckbox;
import de.zalmebex.android.core.ui.selretra.views.SwitchPreferenceView;
import de.zalmebex.android.core.ui.selretra.views.TermsOfUseView;

import kotlin.NoWhenBranchMatchedException;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which of the shared listener behaviours runs for the target.
    public final int kind;
    public final Object target;

    public CheckChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 0 cycles a TriStateCheckbox, kind 1 passes the new value to a kotlin.jvm.functions.Function1 function, and any
     * other kind passes it to a TermsOfUseView listener.
     */
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                TriStateCheckbox triStateCheckbox = (TriStateCheckbox) obj;
                int i2 = TriStateCheckbox.DEFAULT_INDEX;
                // Throws if target was null.
                Intrinsics.checkNotNullParameter(triStateCheckbox, "this$0");
                // Ordinal 0 maps to UNCHECKED and ordinals 1 and 2 map to CHECKED, whatever the
                // button's new value z is; any other ordinal throws NoWhenBranchMatchedException.
                int ordinal = triStateCheckbox.state.ordinal();
                CheckState checkState;
                if (ordinal != 0) {
                    if (ordinal != 1 && ordinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    checkState = CheckState.CHECKED;
                } else {
                    checkState = CheckState.UNCHECKED;
                }
                triStateCheckbox.state = checkState;
                // updateButton runs after the state is stored, so the button shows the new state.
                triStateCheckbox.updateButton();
                return;
            case 1:
                kotlin.jvm.functions.Function1 function1 = (kotlin.jvm.functions.Function1) obj;
                int i3 = SwitchPreferenceView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(function1, "$listener");
                // z is boxed with Boolean.valueOf because Function1 takes an object argument.
                function1.invoke(Boolean.valueOf(z));
                return;
            default:
                TermsOfUseView termsOfUseView = (TermsOfUseView) obj;
                int i4 = TermsOfUseView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(termsOfUseView, "this$0");
                TermsOfUseListener termsOfUseListener = termsOfUseView.termsOfUseListener;
                // When no listener is set, the consent change is dropped without error.
                if (termsOfUseListener != null) {
                    termsOfUseListener.onConsentChanged(z);
                    return;
                }
                return;
        }
    }
}
