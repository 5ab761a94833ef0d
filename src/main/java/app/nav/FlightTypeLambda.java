/*
 * Switches the search form between flight types: variant 0 picks one-way, 1 picks return, and any
 * other value picks open-jaw. Each call first sets the type on the form view model using the
 * view's context. It then selects the matching index (0, 1 or 2) on the view model's
 * flightTypeTab, keeping type and tab index paired.
 */
package app.nav;

import android.content.Context;
import android.view.View;

import app.flight.search.FlightSearchFormViewModel;

import de.zalmebex.android.flight.ui.search.fragments.SearchFormFragment;
import de.zalmebex.android.flight.ui.search.models.FlightType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FlightTypeLambda extends Lambda implements Function0 {
    // Selects which flight type this instance switches to.
    public final int variant;
    public final SearchFormFragment fragment;
    public final View view;

    public FlightTypeLambda(SearchFormFragment searchFormFragment, View view, int i) {
        // Arity 0: invoke takes no arguments, and everything it uses is captured here.
        super(0);
        this.variant = i;
        this.fragment = searchFormFragment;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                SearchFormFragment searchFormFragment = this.fragment;
                FlightSearchFormViewModel searchFormViewModel = searchFormFragment.getSearchFormViewModel();
                // The context comes from the captured view rather than from requireContext, so it
                // depends on the view and not on the fragment being attached.
                Context context = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                searchFormViewModel.setFlightType(context, FlightType.ONEWAY);
                searchFormFragment.getSearchFormViewModel().flightTypeTab.select(0);
                return Unit.INSTANCE;
            }
            case 1: {
                SearchFormFragment searchFormFragment = this.fragment;
                FlightSearchFormViewModel searchFormViewModel = searchFormFragment.getSearchFormViewModel();
                Context context = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                searchFormViewModel.setFlightType(context, FlightType.RETURN);
                searchFormFragment.getSearchFormViewModel().flightTypeTab.select(1);
                return Unit.INSTANCE;
            }
            // Catches every variant other than 0 and 1, so a value such as 5 also selects open-jaw
            // and tab 2.
            default: {
                SearchFormFragment searchFormFragment = this.fragment;
                FlightSearchFormViewModel searchFormViewModel = searchFormFragment.getSearchFormViewModel();
                Context context = this.view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                searchFormViewModel.setFlightType(context, FlightType.OPENJAW);
                searchFormFragment.getSearchFormViewModel().flightTypeTab.select(2);
                return Unit.INSTANCE;
            }
        }
    }
}
