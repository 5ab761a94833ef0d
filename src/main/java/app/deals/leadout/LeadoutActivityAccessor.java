/*
 * Lets LeadoutActivity hand out its view model plumbing, or its own finish call, as a no-argument
 * Kotlin function whose behaviour is fixed at construction by an int selector.
 */
package app.deals.leadout;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import de.zalmebex.android.flight.ui.leadout.LeadoutActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Provides the activity's view model factory, store and extras, or finishes the activity, depending on the selector. */
public final class LeadoutActivityAccessor extends Lambda implements Function0 {
    public final LeadoutActivity activity;
    public final int selector;

    @Override
    public final Object invoke() {
        // Selector 1 returns Unit so that every branch gives Function0 a value; branch 2 and the
        // default throw if the activity returns null.
        switch (this.selector) {
            case 0:
                return this.activity.getViewModelFactory();
            case 1:
                this.activity.finish();
                return Unit.INSTANCE;
            case 2:
                ViewModelStore viewModelStore = this.activity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            // Any selector other than 0, 1 or 2 returns the default creation extras.
            default:
                CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
        }
    }

    public LeadoutActivityAccessor(LeadoutActivity leadoutActivity, int i) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.selector = i;
        this.activity = leadoutActivity;
    }
}
