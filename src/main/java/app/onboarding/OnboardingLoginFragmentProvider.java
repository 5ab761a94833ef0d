/*
 * A zero-argument function that picks its result by index. Indices 0 to 2 return the fragment's
 * factory, 3 and 5 the host activity's ViewModelStore, and 4 and 6 the activity's default
 * CreationExtras. Any other index returns the fragment itself. Because several indices give the
 * same value, stores and extras always come from the activity, not the fragment.
 */
package app.onboarding;

import androidx.lifecycle.ViewModelStore;

import androidx.lifecycle.viewmodel.CreationExtras;

import de.zalmebex.android.flight.ui.onboarding.OnboardingLoginFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingLoginFragmentProvider extends Lambda implements Function0 {

    public final OnboardingLoginFragment fragment;
    public final int index;

    @Override
    public Object invoke() {
        switch (index) {
            case 0:
                return fragment.getFactory();
            case 1:
                return fragment.getFactory();
            case 2:
                return fragment.getFactory();
            case 3: {
                // requireActivity() throws IllegalStateException if the fragment is not attached,
                // so this path needs an attached fragment.
                ViewModelStore result = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(result, "requireActivity().viewModelStore");
                return result;
            }
            case 4: {
                CreationExtras result = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(result, "requireActivity().defaultViewModelCreationExtras");
                return result;
            }
            case 5: {
                ViewModelStore result = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(result, "requireActivity().viewModelStore");
                return result;
            }
            case 6: {
                CreationExtras result = fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(result, "requireActivity().defaultViewModelCreationExtras");
                return result;
            }
            default:
                // Any index below 0 or above 6 lands here.
                return fragment;
        }

    }

    public OnboardingLoginFragmentProvider(OnboardingLoginFragment fragment, int index) {
        // The 0 is the arity expected by Lambda for a Function0.
        super(0);
        this.index = index;
        this.fragment = fragment;
    }
}
