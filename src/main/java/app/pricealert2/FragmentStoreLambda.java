/*
 * Zero-argument function whose variant picks what it returns: the owning fragment's view-model
 * factory, the activity's ViewModelStore, or the activity's default creation extras. These are the
 * three pieces a view-model lookup takes.
 */
package app.pricealert2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelStore;

public final class FragmentStoreLambda extends Lambda implements Function0 {
   // Selects which of the merged lambdas this instance runs.
   public final int variant;
   public final PriceAlertFragment owner;

   public FragmentStoreLambda(PriceAlertFragment owner, int variant) {
      super(0);
      this.variant = variant;
      this.owner = owner;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            return this.owner.getViewModelFactory();
         case 1: {
            // Because this takes the activity's store and not the fragment's, the view model lives
            // as long as the activity and other fragments of it can share it. requireActivity
            // throws if the fragment is detached.
            ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
         }
         default: {
            androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras = this.owner.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
            return defaultViewModelCreationExtras;
         }
      }
   }
}
