/*
 * Handles focus changes on the suggester's two airport fields: kind 0 serves the departure field,
 * and any other kind serves the arrival field. Gaining focus tracks an analytics event, highlights
 * the focused field while resetting the other, records which side is pending in the view model,
 * clears that side's earlier selection and query, and reloads the suggestion list. Losing focus
 * does nothing. The pendingState written here is what later decides whether a tapped suggestion
 * fills the departure or the arrival.
 */
package suggester;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.suggester.SuggesterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SuggesterFocusListener implements View.OnFocusChangeListener {
    /**
     * 0 means this listener is attached to the departure field; any other value means the arrival
     * field.
     */
    public final int kind;
    public final SuggesterFragment fragment;

    public SuggesterFocusListener(SuggesterFragment suggesterFragment, int i) {
        this.kind = i;
        this.fragment = suggesterFragment;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0: {
                SuggesterFragment suggesterFragment = this.fragment;
                // Throws if the fragment reference is null, before any field is read.
                Intrinsics.checkNotNullParameter(suggesterFragment, "this$0");
                // Losing focus falls through to the return with no changes.
                if (hasFocus) {
                    suggesterFragment.getAnalytics().track(SearchAirportEvent.START);
                    SearchView searchView = suggesterFragment.departure;
                    if (searchView != null) {
                        SearchView searchView2 = suggesterFragment.arrival;
                        if (searchView2 != null) {
                            // The focused field gets the highlight drawable and the other field
                            // the plain one, so only one field looks active at a time.
                            searchView.setBackgroundResource(R.drawable.suggester_focus_listener_search_view);
                            searchView2.setBackgroundResource(R.drawable.search_view);
                            SearchViewModel viewModel = suggesterFragment.viewModel;
                            if (viewModel != null) {
                                // Recording DEPARTURE makes later suggestion taps set the
                                // departure airport.
                                viewModel.pendingState = SearchState.DEPARTURE;
                                // The earlier departure is dropped, so the field holds no
                                // selection until a new airport is chosen.
                                viewModel.selectedFrom = null;
                                SearchView searchView3 = suggesterFragment.departure;
                                if (searchView3 != null) {
                                    // false clears the text without submitting, so no search
                                    // listener runs for the empty string.
                                    searchView3.setQuery("", false);
                                    RecyclerView recyclerView = suggesterFragment.suggestions;
                                    if (recyclerView != null) {
                                        // The list is loaded as nearby suggestions without a
                                        // location (null). The third argument is true unless the
                                        // search was launched from a hotel package.
                                        suggesterFragment.loadNearbySuggestions("", recyclerView, !suggesterFragment.getSearchState().getLaunchedFromHotelPackage(), null);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("suggestions");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("departure");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("arrival");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("departure");
                    throw null;
                }
                return;
            }
            default: {
                SuggesterFragment suggesterFragment = this.fragment;
                Intrinsics.checkNotNullParameter(suggesterFragment, "this$0");
                if (hasFocus) {
                    // This arrival branch mirrors the departure one, with the two fields swapped.
                    suggesterFragment.getAnalytics().track(SearchAirportEvent.DESTINATION);
                    SearchView searchView = suggesterFragment.arrival;
                    if (searchView != null) {
                        SearchView searchView2 = suggesterFragment.departure;
                        if (searchView2 != null) {
                            searchView.setBackgroundResource(R.drawable.suggester_focus_listener_search_view);
                            searchView2.setBackgroundResource(R.drawable.search_view);
                            SearchViewModel viewModel = suggesterFragment.viewModel;
                            if (viewModel != null) {
                                // Recording ARRIVAL makes later suggestion taps set the arrival
                                // airport, and selectedTo is cleared to match.
                                viewModel.pendingState = SearchState.ARRIVAL;
                                viewModel.selectedTo = null;
                                SearchView searchView3 = suggesterFragment.arrival;
                                if (searchView3 != null) {
                                    searchView3.setQuery("", false);
                                    RecyclerView recyclerView = suggesterFragment.suggestions;
                                    if (recyclerView != null) {
                                        // Unlike the departure branch, arrival uses the plain
                                        // suggestion load with an empty query and no location
                                        // flag.
                                        suggesterFragment.loadSuggestions("", recyclerView);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("suggestions");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("arrival");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("departure");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("arrival");
                    throw null;
                }
                return;
            }
        }
    }
}
