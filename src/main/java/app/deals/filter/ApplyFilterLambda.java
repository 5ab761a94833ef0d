/*
 * Wraps one of two filter actions of a FilterFragment as a one-argument Kotlin function, chosen by
 * kind. Either way it reads the fragment's filterVM and dealsVM, takes Resources from the captured
 * view, and hands the argument to launchApplyFilter with a FilterCallback bound to the same
 * fragment; kind 0 also refreshes the fragment's panel afterwards. The fragment's late-set fields
 * must be filled before invoke runs, or a Kotlin uninitialized-property exception is thrown.
 */
package app.deals.filter;

import android.content.res.Resources;
import android.view.View;

import app.filter.FilterItem;
import app.filter.FilterItemAccordionTitle;
import de.zalmebex.android.core.ui.deals.fragments.FilterFragment;
import de.zalmebex.android.core.ui.deals.views.FilterPanel;
import flight.deals.DealsFilterViewModel;
import flight.deals.PririDexViewModel;

public final class ApplyFilterLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // 0: apply a single filter item and refresh the panel; otherwise apply a filter group.
    public final int kind;
    public final FilterFragment fragment;
    public final View view;

    public ApplyFilterLambda(FilterFragment filterFragment, View view, int i10) {
        // Arity 1 matches Function1; invoke receives the item as an untyped Object and casts it
        // according to kind.
        super(1);
        this.kind = i10;
        this.fragment = filterFragment;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-FilterItem argument fails this cast with ClassCastException; a null one is
                // rejected by the check below.
                FilterItem filter = (FilterItem) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filter, "filterItem");
                FilterFragment filterFragment = this.fragment;
                DealsFilterViewModel dealsFilterViewModel = filterFragment.filterVM;
                if (dealsFilterViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterVM");
                    // The helper above always throws, so this line is never reached; it only ends
                    // the branch for flow analysis.
                    throw null;
                }
                View view = this.view;
                Resources resources = view.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
                PririDexViewModel pririDexViewModel = filterFragment.dealsVM;
                if (pririDexViewModel == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dealsVM");
                    throw null;
                }
                // The two branches pass different selector values to FilterCallback, 8 here and 9
                // below.
                dealsFilterViewModel.launchApplyFilter(resources, pririDexViewModel, filter, new FilterCallback(filterFragment, 8));
                FilterPanel filterPanel = filterFragment.panel;
                if (filterPanel != null) {
                    // Runs as soon as launchApplyFilter returns; if panel is unset, the filter
                    // launch above has already happened before the exception is thrown.
                    filterFragment.refreshPanel(filterPanel);
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("panel");
                throw null;
            default:
                // Any kind other than 0 lands here, so the argument must be a
                // FilterItemAccordionTitle, and no panel refresh follows.
                FilterItemAccordionTitle filter2 = (FilterItemAccordionTitle) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filter2, "filter");
                FilterFragment filterFragment2 = this.fragment;
                DealsFilterViewModel dealsFilterViewModel2 = filterFragment2.filterVM;
                if (dealsFilterViewModel2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("filterVM");
                    throw null;
                }
                View view2 = this.view;
                Resources resources2 = view2.getResources();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
                PririDexViewModel pririDexViewModel2 = filterFragment2.dealsVM;
                if (pririDexViewModel2 != null) {
                    dealsFilterViewModel2.launchApplyFilter(resources2, pririDexViewModel2, filter2, new FilterCallback(filterFragment2, 9));
                    return kotlin.Unit.INSTANCE;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("dealsVM");
                throw null;
        }
    }
}
