/*
 * Zero-argument function tied to the price-alert problem fragment that either pops the navigation
 * back stack or returns the fragment's argument bundle.
 */
package app.pricealert2;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import de.zalmebex.android.flight.ui.pricealert.PriceAlertProblemFragment;

public final class ProblemFragmentLambda extends Lambda implements Function0 {
   // Selects which of the merged lambdas this instance runs.
   public final int variant;
   public final PriceAlertProblemFragment fragment;

   public ProblemFragmentLambda(PriceAlertProblemFragment fragment, int variant) {
      super(0);
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.variant) {
         case 0:
            // The boolean returned by popBackStack is ignored, and Unit is returned either way.
            androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment).popBackStack();
            return Unit.INSTANCE;
         // Any variant other than 0 lands here; a fragment without arguments throws
         // IllegalStateException naming the fragment rather than returning null.
         default:
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
               return arguments;
            } else {
               throw new IllegalStateException("Fragment " + this.fragment + " has null arguments");
            }
      }
   }
}
