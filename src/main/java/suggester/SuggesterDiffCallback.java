/*
 * Tells DiffUtil how two suggester item lists differ. Entries count as the same when their label
 * resource ids match, and as unchanged when their toString output matches. The caller sets both
 * public lists before the diff runs, and a list left null behaves as empty.
 */
package suggester;

import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.suggester2.SuggesterItem;

public final class SuggesterDiffCallback extends DiffUtil.Callback {
    public List oldItems;
    public List newItems;

    // compares the string form of both items
    @Override
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        String newText = null;
        List oldItems = this.oldItems;
        SuggesterItem oldItem;
        String oldText;
        // A null list or null element gives null text, and Intrinsics.areEqual treats two nulls as
        // equal, so two null entries count as unchanged.
        if (oldItems != null && (oldItem = (SuggesterItem) oldItems.get(oldItemPosition)) != null) {
            oldText = oldItem.toString();
        } else {
            oldText = null;
        }
        List newItems = this.newItems;
        if (newItems != null) {
            SuggesterItem newItem = (SuggesterItem) newItems.get(newItemPosition);
            if (newItem != null) {
                newText = newItem.toString();
            }
        }
        return Intrinsics.areEqual(oldText, newText);
    }

    // compares the label resource of both items
    @Override
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        List oldItems = this.oldItems;
        Integer newLabel = null;
        SuggesterItem oldItem;
        Integer oldLabel;
        // Example: an old and a new item with the same label resource but different toString
        // output are the same entry with changed contents. DiffUtil then reports a change instead
        // of a removal plus an insertion.
        if (oldItems != null && (oldItem = (SuggesterItem) oldItems.get(oldItemPosition)) != null) {
            oldLabel = oldItem.getLabelResId();
        } else {
            oldLabel = null;
        }
        List newItems = this.newItems;
        if (newItems != null) {
            SuggesterItem newItem = (SuggesterItem) newItems.get(newItemPosition);
            if (newItem != null) {
                newLabel = newItem.getLabelResId();
            }
        }
        return Intrinsics.areEqual(oldLabel, newLabel);
    }

    @Override
    public final int getNewListSize() {
        List newItems = this.newItems;
        return newItems != null ? newItems.size() : 0;
    }

    @Override
    public final int getOldListSize() {
        List oldItems = this.oldItems;
        return oldItems != null ? oldItems.size() : 0;
    }
}
