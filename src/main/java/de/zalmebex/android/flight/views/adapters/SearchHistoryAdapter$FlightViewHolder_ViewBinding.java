/*
 * Fills the five TextView fields of a SearchHistoryAdapter.FlightViewHolder from a row view by
 * resource id, and sets them back to null on unbind.
 */
package de.zalmebex.android.flight.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.zalmebex.android.flight.R;

public class SearchHistoryAdapter$FlightViewHolder_ViewBinding implements Unbinder {
    private SearchHistoryAdapter.FlightViewHolder target;

    public SearchHistoryAdapter$FlightViewHolder_ViewBinding(SearchHistoryAdapter.FlightViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is missing or the view is not a TextView, and the
        // error names the field.
        target.airports = Utils.findRequiredViewAsType(source, R.id.searchHistorySearchParams, "field 'airports'", TextView.class);
        target.dates = Utils.findRequiredViewAsType(source, R.id.searchHistoryDates, "field 'dates'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.searchHistoryInfo, "field 'info'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.searchHistoryPrice, "field 'price'", TextView.class);
        target.lastsearchdate = Utils.findRequiredViewAsType(source, R.id.searchHistorySearchDate, "field 'lastsearchdate'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchHistoryAdapter.FlightViewHolder target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.airports = null;
        target.dates = null;
        target.info = null;
        target.price = null;
        target.lastsearchdate = null;
    }
}
