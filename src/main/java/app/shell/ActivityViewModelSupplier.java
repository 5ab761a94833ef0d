/*
 * Supplies, on each call, one of three things from the bound MainActivity, chosen by kind: its
 * ViewModelStore (0), its default CreationExtras (1) or its injected factory (2 or any other
 * value). Nothing is cached, so each invoke reads the activity's current value.
 */
package app.shell;

import androidx.lifecycle.ViewModelStore;

import de.zalmebex.android.flight.ui.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Lazy ViewModel store, creation-extras and factory provider for
 * {@link MainActivity}.
 */
public final class ActivityViewModelSupplier extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ActivityViewModelSupplier(MainActivity mainActivity, int i) {
        // Arity 0: invoke takes no arguments.
        super(0);
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;

        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = mainActivity.getViewModelStore();
                // Throws a NullPointerException naming the expression if the activity returns
                // null, so null is never passed on.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = mainActivity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            case 2:
            default:
                return mainActivity.getFactory();
        }
    }
}
