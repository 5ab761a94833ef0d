/*
 * Feeds a RecyclerView of airport filter rows from a list of FilterListViewItem objects. setItems
 * replaces the contents, and getItemViewType maps each item's class to a view type.
 * onCreateViewHolder then picks a layout and holder for that type, and onBindViewHolder fills
 * titles and airport rows from the item's fields. Each checkbox click goes to a ViewClickListener
 * built from the owning list view, and its mode depends on the single-select setting fixed at
 * construction.
 */
package app.flight.results;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.zalmebex.android.flight.R;
import de.zalmebex.android.flight.ui.search.views.FilterAirportsListView;

import app.bookmark.HeaderViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class FilterAirportsAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {
    /**
     * Raw list that AirportSelectionRunnable also edits in place before it notifies this adapter.
     */
    public final ArrayList items;
    public final int itemTypeAirport;
    public final int itemTypeHeader;
    public final boolean selectAll;
    public final boolean singleSelect;
    public final FilterAirportsListView view;

    public FilterAirportsAdapter(FilterAirportsListView view, boolean selectAll, boolean singleSelect) {
        this.view = view;
        this.selectAll = selectAll;
        this.singleSelect = singleSelect;
        // Type 0 is kept for airport rows; these two constants are 1 and 2 and never change.
        this.itemTypeAirport = 1;
        this.itemTypeHeader = 2;
        this.items = new ArrayList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        FilterListViewItem filterListViewItem = (FilterListViewItem) this.items.get(position);
        // Title items map to type 1 and placeholder items to type 2; any other item gets 0, the
        // type that onCreateViewHolder builds an airport checkbox row for.
        return filterListViewItem instanceof FilterListViewItemTitle ? this.itemTypeAirport : filterListViewItem instanceof FilterListViewItemEmpty ? this.itemTypeHeader : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        // Holders of other types, such as the placeholder headers, fall through both checks and
        // are left unbound.
        FilterListViewItem filterListViewItem = (FilterListViewItem) this.items.get(position);
        if (holder instanceof PriceMatrixTitleHolder) {
            PriceMatrixTitleHolder priceMatrixTitleHolder = (PriceMatrixTitleHolder) holder;
            priceMatrixTitleHolder.title.setText(filterListViewItem.label);
            return;
        }
        if (holder instanceof AirportCheckViewHolder) {
            AirportCheckViewHolder airportCheckViewHolder = (AirportCheckViewHolder) holder;
            // The row name is the string resource formatted with the item's label and subLabel.
            String strA = this.view.getContext().getResources().getString(R.string.filter_airports_adapter, filterListViewItem.label, filterListViewItem.subLabel);
            airportCheckViewHolder.name.setText(strA);
            airportCheckViewHolder.code.setText(filterListViewItem.itemCode);
            // For a selected item, the checkbox is enabled only when expanded is true and is
            // checked from enabled. Unselected items get a disabled, unchecked box and the default
            // text colour.
            if (filterListViewItem.selected) {
                airportCheckViewHolder.checkBox.setEnabled(filterListViewItem.expanded);
                airportCheckViewHolder.checkBox.setChecked(filterListViewItem.enabled);
                airportCheckViewHolder.name.setTextColor(androidx.core.content.ContextCompat.getColor(this.view.getContext(), R.color.name));
                // Single-select rows get listener mode 1, and all others get mode 0.
                if (this.singleSelect) {
                    airportCheckViewHolder.checkBox.setOnClickListener(new ViewClickListener(this.view, filterListViewItem, 1));
                    return;
                } else {
                    airportCheckViewHolder.checkBox.setOnClickListener(new ViewClickListener(this.view, filterListViewItem, 0));
                    return;
                }
            }
            airportCheckViewHolder.checkBox.setEnabled(false);
            airportCheckViewHolder.checkBox.setChecked(false);
            airportCheckViewHolder.name.setTextColor(androidx.core.content.ContextCompat.getColor(this.view.getContext(), R.color.default_text_color));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterAirportsListView filterAirportsListView = this.view;
        // viewType 0 is checked first; any value that is neither 0 nor 1 gets the header layout
        // and holder.
        if (viewType == 0) {
            View viewInflate = LayoutInflater.from(filterAirportsListView.getContext()).inflate(R.layout.filter_airports_adapter, parent, false);
            return new AirportCheckViewHolder(viewInflate);
        }
        if (viewType == this.itemTypeAirport) {
            View viewInflate2 = LayoutInflater.from(filterAirportsListView.getContext()).inflate(R.layout.filter_airports_adapter_3, parent, false);
            return new PriceMatrixTitleHolder(viewInflate2);
        }
        View viewInflate3 = LayoutInflater.from(filterAirportsListView.getContext()).inflate(R.layout.filter_airports_adapter_2, parent, false);
        return new HeaderViewHolder(viewInflate3);
    }

    public final void setItems(List<FilterListViewItem> list) {
        this.items.clear();
        this.items.addAll(list);
        // With selectAll, two placeholder items are appended after the list. Three airports
        // therefore give a count of 5, and positions 3 and 4 are drawn as headers.
        if (this.selectAll) {
            for (int i = 0; i < 2; i++) {
                this.items.add(FilterListViewItemEmpty.EMPTY);
            }
        }
        notifyDataSetChanged();
    }
}
