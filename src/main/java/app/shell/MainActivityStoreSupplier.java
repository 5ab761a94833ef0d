/*
 * Supplies values from the bound MainActivity for ViewModel creation, chosen by kind: the injected
 * factory, the ViewModelStore or the default CreationExtras, read anew on each call. Kind 6
 * instead starts loading price alerts and returns Unit.
 */
package app.shell;

import androidx.lifecycle.ViewModelStore;

import app.pricealert2.PriceAlertViewModel;

import kotlin.Unit;

import de.zalmebex.android.flight.ui.MainActivity;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class MainActivityStoreSupplier extends Lambda implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainActivityStoreSupplier(MainActivity mainActivity, int i) {
        super(0);
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        MainActivity mainActivity = this.activity;

        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
                return mainActivity.getFactory();
            case 6:
                // The callback is MainActivityObserver kind 0, so any value loadAlerts passes it
                // must be a Boolean and is forwarded to the main view model's current callback.
                mainActivity.getPriceAlertViewModel().loadAlerts(new MainActivityObserver(mainActivity, 0));
                return Unit.INSTANCE;
            case 10:
            case 12:
            case 14:
            case 16:
            case 18:
            case 20:
            case 22:
            case 23:
            case 25:
            case 28:
                // Only the ten kinds listed here return the store.
                ViewModelStore viewModelStore = mainActivity.getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            // Every kind not listed above, including 11, 13, 24, 26, 27, values above 28 and
            // negatives, returns the CreationExtras.
            default:
                CreationExtras defaultViewModelCreationExtras = mainActivity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
        }
    }
}
