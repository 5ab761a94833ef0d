/*
 * No-argument provider that returns one of three things from a filter fragment, chosen by the
 * variant fixed at construction. Variants 0 to 2 return the fragment's factory. Variants 3, 5 and
 * 7 return the host activity's ViewModelStore, and 4, 6 and every other value return the
 * activity's default CreationExtras. Because the store and extras come from the activity, anything
 * keyed on them is scoped to the activity, not the fragment.
 */
package app.nav;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class ViewModelAccessor extends Lambda implements Function0 {
    public final int variant;
    public final BaseFilterFragment fragment;

    public ViewModelAccessor(BaseFilterFragment fragment, int variant) {
        // Declares an arity of zero to the Kotlin Lambda base.
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        BaseFilterFragment baseFilterFragment = this.fragment;
        switch (variant) {
            case 0:
                // getFactory is called again on every invoke; nothing is cached here.
                return baseFilterFragment.getFactory();
            case 1:
                return baseFilterFragment.getFactory();
            case 2:
                return baseFilterFragment.getFactory();
            case 3:
                // requireActivity throws IllegalStateException when the fragment has no activity,
                // so this must run while the fragment is attached.
                ViewModelStore viewModelStore = baseFilterFragment.requireActivity().getViewModelStore();
                // Throws NullPointerException naming the expression if the activity returns a null
                // store.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 4:
                CreationExtras defaultViewModelCreationExtras = baseFilterFragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            case 5:
                ViewModelStore activityStore = baseFilterFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(activityStore, "requireActivity().viewModelStore");
                return activityStore;
            case 6:
                CreationExtras activityExtras = baseFilterFragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(activityExtras, "requireActivity().defaultViewModelCreationExtras");
                return activityExtras;
            case 7:
                ViewModelStore activityViewModelStore = baseFilterFragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(activityViewModelStore, "requireActivity().viewModelStore");
                return activityViewModelStore;
            // Any variant above 7, or any negative variant, lands here and returns the extras.
            default:
                CreationExtras activityCreationExtras = baseFilterFragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(activityCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return activityCreationExtras;
        }
    }
}
