/*
 * Checks or unchecks every entry of an airport filter list in one step. It flips the enabled flag
 * on each adapter item, hands the filter data to the list's presenter with flags that depend on
 * the mode, and then asks the adapter to redraw. Nothing happens when the list has no filter data.
 */
package app.flight.results;

import de.zalmebex.android.flight.ui.search.views.FilterAirportsListView;

import app.calendar.CalendarDataPresenter;

import java.util.Iterator;

public final class AirportSelectionRunnable implements Runnable {
    // 0 checks every airport, any other value unchecks them all.
    public final int mode;
    public final FilterAirportsListView view;

    public AirportSelectionRunnable(FilterAirportsListView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FilterAirportsListView view = this.view;
        // Both branches run the same steps. They differ only in the value written to enabled and
        // in the second and third booleans passed to dispatchData: true,false to check and
        // false,true to uncheck.
        switch (this.mode) {
            case 0: {
                FilterListAirportViewData filter = view.getFilterData();
                if (filter != null) {
                    FilterAirportsAdapter adapter = view.combinedAdapter;
                    // Every item in the list is updated, titles and placeholders included, because
                    // the loop does not filter by type.
                    Iterator iterator = adapter.items.iterator();
                    while (iterator.hasNext()) {
                        ((FilterListViewItem) iterator.next()).enabled = true;
                    }
                    CalendarDataPresenter presenter = view.getItemsAdapter();
                    if (presenter != null) {
                        presenter.dispatchData(filter, null, true, false, false);
                    }
                    // The redraw comes after the flags change, so onBindViewHolder re-reads the
                    // new enabled value for every row.
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            default: {
                FilterListAirportViewData filter = view.getFilterData();
                if (filter != null) {
                    FilterAirportsAdapter adapter = view.combinedAdapter;
                    Iterator iterator = adapter.items.iterator();
                    while (iterator.hasNext()) {
                        ((FilterListViewItem) iterator.next()).enabled = false;
                    }
                    CalendarDataPresenter presenter = view.getItemsAdapter();
                    if (presenter != null) {
                        presenter.dispatchData(filter, null, false, true, false);
                    }
                    adapter.notifyDataSetChanged();
                }
                return;
            }
        }
    }
}
