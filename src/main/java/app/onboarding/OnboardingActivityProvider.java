/*
 * A zero-argument Kotlin function whose result depends on index. Index 0 returns the activity's
 * view model factory, 1 returns its ViewModelStore, and any other value returns its default
 * CreationExtras.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;

import de.zalmebex.android.flight.ui.onboarding.OnboardingActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class OnboardingActivityProvider extends Lambda implements Function0 {

    public final OnboardingActivity activity;
    public final int index;
    
    @Override
    public Object invoke() {
        switch (index) {
            case 0 -> {
                return this.activity.getViewModelFactory();
            }
            case 1 -> {
                ViewModelStore viewModelStore = this.activity.getViewModelStore();
                // Throws a NullPointerException naming the expression if the store is null, rather
                // than returning null.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");
                return viewModelStore;
            }
            default -> {
                CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            }
        }
    }

    public OnboardingActivityProvider(OnboardingActivity activity, int index) {
        // The 0 given to Lambda is the function's arity, which matches Function0.
        super(0);
        this.index = index;
        this.activity = activity;
    }
}
