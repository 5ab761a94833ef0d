/*
 * No-argument function whose behaviour is chosen by the mode given at construction. Most modes
 * supply the fragment's view-model factory, or the host activity's ViewModelStore or default
 * CreationExtras. Mode 2 tracks an analytics event and then clears the fragment's pending state.
 * The store and extras modes go through requireActivity, so they only work while the fragment is
 * attached.
 */
package app.selretra.handlers;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraEmailSentFragment;

import app.analytics.TrackerDispatcher;
import app.account.AuthEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmailSentLambda extends Lambda<Object> implements Function0<Object> {
    public final SelreTraEmailSentFragment fragment;
    /**
     * Selects the branch in invoke: 0 and 1 return the factory, 3 and 5 the activity
     * ViewModelStore, 2 the analytics path, and 4 or any other value the activity CreationExtras.
     */
    public final int mode;

    public EmailSentLambda(SelreTraEmailSentFragment selreTraEmailSentFragment, int i) {
        // Arity 0, matching Function0.
        super(0);
        this.mode = i;
        this.fragment = selreTraEmailSentFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                return this.fragment.getFactory();
            case 1:
                return this.fragment.getFactory();
            case 2:
                TrackerDispatcher analytics = this.fragment.analytics;
                // analytics is a late-initialised field. While it is null the branch throws before
                // clearing anything, so the event is always tracked before clearPendingState runs,
                // and neither happens without analytics.
                if (analytics != null) {
                    analytics.track(new AuthEvent("sign_up_last_screen_fill_profile"));
                    this.fragment.clearPendingState();
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            case 3:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // Turns an unexpected null from the activity into an immediate exception that
                // names the expression.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 4:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            case 5:
                ViewModelStore viewModelStore2 = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore2, "requireActivity().viewModelStore");
                return viewModelStore2;
            default:
                CreationExtras defaultViewModelCreationExtras2 = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras2, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras2;
        }
    }
}
