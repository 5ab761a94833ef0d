/*
 * Handles a click on a checkbox filter row. It flips the box and reports the new state and the
 * item to the container's selection listener. For an item with an empty title it also reorders the
 * whole adapter list: it unwraps every entry, sorts the plain values with SortComparator(4),
 * rewraps them, refills the adapter's list and tells RecyclerView the clicked row moved and every
 * row changed.
 */
package filter.adapter;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.CompoundButton;

import de.zalmebex.android.core.ui.deals.views.FilterContainer;

import app.coroutines.ListenerAdapter;
import app.data.SortComparator;
import app.filter.FilterItem;
import app.filter.FilterItemHolder;
import app.locale.ValueProvider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class FilterCheckboxClickListener implements View.OnClickListener {
    public final CheckboxItemViewHolder holder;
    public final FilterContainer container;
    public final FilterItem item;
    public final ViewHolder viewHolder;
    public final FilterListAdapter adapter;

    public FilterCheckboxClickListener(CheckboxItemViewHolder checkboxItemViewHolder, FilterContainer filterContainer, FilterItem filterItem, ViewHolder itemViewHolder, FilterListAdapter filterListAdapter) {
        this.holder = checkboxItemViewHolder;
        this.container = filterContainer;
        this.item = filterItem;
        this.viewHolder = itemViewHolder;
        this.adapter = filterListAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CheckboxItemViewHolder holder = this.holder;
        FilterContainer container = this.container;
        Intrinsics.checkNotNullParameter(container, "this$0");
        FilterItem item = this.item;
        ViewHolder itemViewHolder = this.viewHolder;
        FilterListAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$1");

        CompoundButton checkBox = holder.checkBox;
        // The box is toggled in code here, so every later isChecked call in this method sees the
        // new state.
        checkBox.setChecked(!checkBox.isChecked());

        ListenerAdapter filterListener = container.onItemSelected;
        // The selection listener is optional; with none set, the click still toggles and may still
        // reorder.
        if (filterListener != null) {
            filterListener.onFilterToggled(checkBox.isChecked(), item);
        }

        // Only items whose title is empty start the reorder; any other item stops after the
        // listener call.
        if (item.title.length() == 0) {
            int position = ((CheckboxItemViewHolder) itemViewHolder).getBindingAdapterPosition();
            // -1 is RecyclerView's NO_POSITION, meaning the holder has no bound position at the
            // moment, so no reorder is attempted.
            if (position != -1) {
                boolean isChecked = checkBox.isChecked();
                ArrayList<ValueProvider> values = adapter.getItems();

                // FilterItemHolder entries are unwrapped to their FilterItem and any other
                // provider to whatever its get returns, so the comparator sees the underlying
                // values.
                ArrayList<Object> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
                Iterator<ValueProvider> iterator = values.iterator();
                while (iterator.hasNext()) {
                    ValueProvider itemProvider = iterator.next();
                    items.add(itemProvider instanceof FilterItemHolder ?
                            ((FilterItemHolder) itemProvider).filterItem :
                            itemProvider.get());
                }

                Iterable<Object> sortedItems = CollectionsKt.sortedWith(items, new SortComparator(4));
                ArrayList<ValueProvider> holderItems = new ArrayList<ValueProvider>(CollectionsKt.collectionSizeOrDefault(sortedItems, 10));
                Number matchIndex = null;
                int index = 0;
                for (Object obj : sortedItems) {
                    int nextIndex = index + 1;
                    // Guards the running index against int overflow, which would take more than
                    // Integer.MAX_VALUE entries.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    ValueProvider wrapped;
                    if (obj instanceof FilterItem) {
                        // Equality, not identity, finds the clicked item's new index. If several
                        // entries equal it, the last one wins.
                        if (Intrinsics.areEqual(obj, item)) {
                            matchIndex = Integer.valueOf(index);
                        }
                        wrapped = new FilterItemHolder((FilterItem) obj);
                    } else {
                        // Every value that is not a FilterItem becomes a fresh AlwaysTrueItem, so
                        // its original provider is not carried over.
                        wrapped = new AlwaysTrueItem();
                    }
                    holderItems.add(wrapped);
                    index = nextIndex;
                }

                // values is the list from adapter.getItems(); it is cleared and refilled in place
                // with the new order rather than replaced.
                values.clear();
                values.addAll(holderItems);

                FilterListAdapter notifier = adapter;
                if (matchIndex != null) {
                    int intValue = matchIndex.intValue();
                    // Example: a row bound at position 5 that sorts to index 0 is reported as
                    // removed at 5 and inserted at 0, so it shows as moving to the top.
                    notifier.notifyItemRangeRemoved(position, 1);
                    notifier.notifyItemRangeInserted(intValue, 1);
                }

                // The whole range, from 0 to size, is reported changed with a null payload, whether or
                // not a match was found.
                notifier.notifyItemRangeChanged(0, values.size(), null);

                // Only checking scrolls the list back to the top. Unchecking does not.
                if (isChecked) {
                    adapter.getContainer().scrollToPosition(0);
                }
            }
        }
    }
}
