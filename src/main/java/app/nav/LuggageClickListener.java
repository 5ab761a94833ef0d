/*
 * Handles clicks on the two baggage filter rows of a filter fragment. A tap flips the row's
 * checkbox and passes the new state to the result list view model. The view model then reloads
 * recent searches using the row layout's context, and an async update starts on the search view
 * model with a loader bound to the fragment. Variant 0 serves the hand-luggage row and sets the
 * flexible-only option; any other variant serves the travel-baggage row and sets the nonstop-only
 * option. BaggageOptionsUpdater installs these listeners only for active items.
 */
package app.nav;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import app.flight.search.FlightSearchViewModel;
import app.flight.search.FlightResultListViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LuggageClickListener implements View.OnClickListener {
    /**
     * 0 for the hand-luggage row; any other value for the travel-baggage row.
     */
    public final int variant;
    public final BaseFilterFragment fragment;

    public LuggageClickListener(BaseFilterFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        BaseFilterFragment fragment = this.fragment;
        switch (variant) {
            case 0:
                // Throws if the fragment is null, before any widget is read.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompoundButton handCheckbox = fragment.handLuggageCheckbox;
                if (handCheckbox != null) {
                    // The clicked view argument is not used; the box is flipped from its own
                    // current state.
                    handCheckbox.setChecked(!handCheckbox.isChecked());
                    FlightResultListViewModel viewModel = fragment.getResultListViewModel();
                    CompoundButton handCheckboxAfterToggle = fragment.handLuggageCheckbox;
                    if (handCheckboxAfterToggle != null) {
                        // The state is read after the flip, so an unchecked box leads to
                        // setFlexibleOnly(true) and a checked box to setFlexibleOnly(false).
                        viewModel.setFlexibleOnly(handCheckboxAfterToggle.isChecked());
                        FlightResultListViewModel viewModelCtx = fragment.getResultListViewModel();
                        View handLayout = fragment.handLuggageLayout;
                        if (handLayout != null) {
                            Context context = handLayout.getContext();
                            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                            // The context comes from the layout, so the layout field must be set
                            // as well as the checkbox.
                            viewModelCtx.loadRecentSearches(context);
                            // The search view model is taken only after the result list view model
                            // has received the new filter state, so the async work is started
                            // after that update.
                            FlightSearchViewModel flightSearchViewModel = fragment.searchViewModelLazy.getValue();
                            // Both checkboxes must be initialized before the search update starts.
                            CompoundButton handCheckboxRead = fragment.handLuggageCheckbox;
                            if (handCheckboxRead == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                                throw null;
                            }
                            handCheckboxRead.isChecked();
                            CompoundButton travelCheckboxRead = fragment.travelBaggageCheckbox;
                            if (travelCheckboxRead == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                                throw null;
                            }
                            travelCheckboxRead.isChecked();
                            // Returns right after scheduling; the throws below run only when a
                            // widget field is unset.
                            flightSearchViewModel.runAsync(new HandLuggageLoader(fragment));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("handLuggageLayout");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                throw null;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CompoundButton travelCheckbox = fragment.travelBaggageCheckbox;
                if (travelCheckbox != null) {
                    // Example: a checked travel box becomes unchecked, and setNonstopOnly(false)
                    // follows.
                    travelCheckbox.setChecked(!travelCheckbox.isChecked());
                    FlightResultListViewModel travelViewModel = fragment.getResultListViewModel();
                    CompoundButton travelCheckboxAfterToggle = fragment.travelBaggageCheckbox;
                    if (travelCheckboxAfterToggle != null) {
                        travelViewModel.setNonstopOnly(travelCheckboxAfterToggle.isChecked());
                        FlightResultListViewModel travelViewModelCtx = fragment.getResultListViewModel();
                        View travelLayout = fragment.travelBaggageLayout;
                        if (travelLayout != null) {
                            Context travelContext = travelLayout.getContext();
                            Intrinsics.checkNotNullExpressionValue(travelContext, "getContext(...)");
                            // Same reload as the hand-luggage branch, but with the travel layout's
                            // context.
                            travelViewModelCtx.loadRecentSearches(travelContext);
                            FlightSearchViewModel travelSearchViewModel = fragment.searchViewModelLazy.getValue();
                            // Both checkboxes must be initialized before the search update starts.
                            CompoundButton handCheckboxCurrent = fragment.handLuggageCheckbox;
                            if (handCheckboxCurrent == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("handLuggageCheckbox");
                                throw null;
                            }
                            handCheckboxCurrent.isChecked();
                            CompoundButton travelCheckboxCurrent = fragment.travelBaggageCheckbox;
                            if (travelCheckboxCurrent == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                                throw null;
                            }
                            travelCheckboxCurrent.isChecked();
                            // TravelBaggageLoader takes the place of HandLuggageLoader; everything
                            // else in the sequence matches case 0.
                            travelSearchViewModel.runAsync(new TravelBaggageLoader(fragment));
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("travelBaggageLayout");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("travelBaggageCheckbox");
                throw null;
        }
    }
}
