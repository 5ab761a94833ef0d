/*
 * A no-argument callback bound to a FlightResultListFragment, where `which` selects one of four
 * jobs. Job 0 handles going back: it closes a visible tutorial overlay, or else pops the
 * navigation back stack. Jobs 1 and 2 return the host activity's ViewModelStore and default
 * CreationExtras. Any other value returns the fragment's getFactory result. Together these last
 * three are the store, creation extras and factory that a ViewModelProvider takes.
 */
package app.nav;

import android.view.View;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.flight.results.ViewHolder;
import app.tutorial.TutorialOverlayView;
import de.zalmebex.android.flight.ui.search.fragments.FlightResultListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlightResultListFragmentHandler extends Lambda implements Function0 {
    public final int which;
    public final FlightResultListFragment fragment;

    public FlightResultListFragmentHandler(FlightResultListFragment flightResultListFragment, int i) {
        // Arity 0, matching the parameterless invoke.
        super(0);
        this.which = i;
        this.fragment = flightResultListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.which) {
            case 0:
                FlightResultListFragment flightResultListFragment = this.fragment;
                ViewHolder viewHolder = flightResultListFragment.tutorialHandler;
                if (viewHolder != null) {
                    View view = viewHolder.tutorialView;
                    // 0 is View.VISIBLE. While the overlay is visible, this call only dismisses it
                    // and the screen stays. A null or hidden tutorial view falls through to the
                    // back stack pop.
                    if (view != null && view.getVisibility() == 0) {
                        TutorialOverlayView overlay = viewHolder.tutorialView;
                        if (overlay != null) {
                            overlay.dismiss();
                            return Unit.INSTANCE;
                        }
                        return Unit.INSTANCE;
                    }
                    androidx.navigation.fragment.NavHostFragment.findNavController(flightResultListFragment).popBackStack();
                    return Unit.INSTANCE;
                }
                // A null tutorialHandler ends in UninitializedPropertyAccessException. The helper
                // always throws, so `throw null` only meets Java's rule that this path must not
                // fall through.
                Intrinsics.throwUninitializedPropertyAccessException("tutorialHandler");
                throw null;
            case 1:
                // requireActivity throws IllegalStateException if the fragment is not attached, so
                // jobs 1 to 3 must run while it is attached.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 2:
                CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
                return defaultViewModelCreationExtras;
            default:
                return this.fragment.getFactory();
        }
    }
}
