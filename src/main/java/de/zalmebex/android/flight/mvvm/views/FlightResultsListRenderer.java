/*
 * Pushes search result rows into the RecyclerView's ResultsAdapter. The left value of the pair
 * decides whether the adapter is cleared first, and the right value holds the rows that are passed
 * to setTo.
 */
package de.zalmebex.android.flight.mvvm.views;

import androidx.recyclerview.widget.RecyclerView;

import de.zalmebex.android.flight.mvvm.viewmodels.SearchResultsListViewModel;
import de.zalmebex.android.flight.views.adapters.ResultsAdapter;

import java.util.List;

import org.apache.commons.lang3.tuple.Pair;

public class FlightResultsListRenderer extends Renderer<Pair<Boolean, List<String[]>>, SearchResultsListViewModel> {

    private final RecyclerView recyclerView;

    public FlightResultsListRenderer(final RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged(final Pair<Boolean, List<String[]>> newItems) {
        if (newItems == null) {
            return;
        }

        // The adapter is cast to ResultsAdapter; if none is attached yet, the update is dropped.
        final ResultsAdapter adapter = (ResultsAdapter) recyclerView.getAdapter();
        if (adapter == null) {
            return;
        }

        // When the flag is true the adapter is cleared before setTo; the flag must be non-null
        // because it is unboxed here.
        if (newItems.getLeft()) {
            adapter.clear();
        }

        adapter.setTo(newItems.getRight());
    }

}
