/*
 * Reloads the price matrix on click by calling the fragment's loadPriceMatrix with the root view
 * and view model captured at construction. The clicked view passed to onClick is ignored. Index 0
 * and every other index make the same call and differ only in how they null-check the captured
 * view.
 */
package app.nav;

import android.view.View;

import app.flight.search.PriceMatrixViewModel;

import de.zalmebex.android.flight.ui.search.fragments.PriceMatrixFragment;

import kotlin.jvm.internal.Intrinsics;

public final class PriceMatrixClickListener implements View.OnClickListener {
    /**
     * 0 selects the first branch, and any other value selects the default branch.
     */
    public final int caseIndex;

    public final PriceMatrixFragment fragment;

    public final View rootView;

    public final PriceMatrixViewModel viewModel;

    public PriceMatrixClickListener(PriceMatrixFragment priceMatrixFragment, View view, PriceMatrixViewModel priceMatrixViewModel, int caseIndex) {
        this.caseIndex = caseIndex;
        this.fragment = priceMatrixFragment;
        this.rootView = view;
        this.viewModel = priceMatrixViewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0:
                PriceMatrixFragment priceMatrixFragment = this.fragment;
                // These checks throw before loadPriceMatrix runs if a captured reference is null,
                // so a failed click never loads with a missing argument.
                Intrinsics.checkNotNullParameter(priceMatrixFragment, "this$0");
                View view2 = this.rootView;
                Intrinsics.checkNotNullParameter(view2, "$this_with");
                PriceMatrixViewModel priceMatrixViewModel = this.viewModel;
                Intrinsics.checkNotNullParameter(priceMatrixViewModel, "$priceMatrixViewModel");
                priceMatrixFragment.loadPriceMatrix(view2, priceMatrixViewModel);
                break;
            default:
                PriceMatrixFragment priceMatrixFragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(priceMatrixFragment2, "this$0");
                PriceMatrixViewModel priceMatrixViewModel2 = this.viewModel;
                Intrinsics.checkNotNullParameter(priceMatrixViewModel2, "$priceMatrixViewModel");
                View view3 = this.rootView;
                // Here the root view is checked with checkNotNull rather than as a named
                // parameter; either way a null view stops the call.
                Intrinsics.checkNotNull(view3);
                priceMatrixFragment2.loadPriceMatrix(view3, priceMatrixViewModel2);
                break;
        }
    }
}
