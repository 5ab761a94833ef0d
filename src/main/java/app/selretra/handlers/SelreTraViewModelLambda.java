/*
 * No-argument supplier whose mode decides which view-model part the fragment gets: the host
 * activity's ViewModelStore, the activity's default CreationExtras, or the fragment's own factory.
 * View models created through the activity's store are scoped to the activity, so they are shared
 * with it. The two activity modes call requireActivity and throw if the fragment is detached.
 */
package app.selretra.handlers;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelreTraViewModelLambda extends Lambda<Object> implements Function0<Object> {
    /**
     * 0 and 1 return the activity store and extras, and every other value returns the factory.
     * EmailSentLambda, by contrast, returns the factory for modes 0 and 1.
     */
    public final int mode;
    public final SelreTraFragment fragment;

    public SelreTraViewModelLambda(SelreTraFragment selreTraFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = selreTraFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                return this.fragment.getFactory();
        }
    }
}
