/*
 * Fills a FilterListDurationsBinding from an inflated filter_list_durations tree and keeps a
 * one-bit dirty flag. The public constructor gathers the views into a 10-slot array through
 * mapBindings and sViewsWithIds. The private constructor casts the slots to LinearLayout, TextView
 * or IntegerRangeSeekBar, tags the root LinearLayout and schedules a rebind. executeBindings
 * writes no view and only clears the flag.
 */
package de.zalmebex.android.flight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.zalmebex.android.flight.R;

public class FilterListDurationsBindingImpl extends FilterListDurationsBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout; the nine ids take slots 1 to 9.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_durations_total, 1);
        sViewsWithIds.put(R.id.filter_durations_total_label, 2);
        sViewsWithIds.put(R.id.filter_durations_total_seekbar, 3);
        sViewsWithIds.put(R.id.filter_durations_trips, 4);
        sViewsWithIds.put(R.id.filter_durations_trips_outbound_label, 5);
        sViewsWithIds.put(R.id.filter_durations_trips_outbound_seekbar, 6);
        sViewsWithIds.put(R.id.filter_durations_trips_return, 7);
        sViewsWithIds.put(R.id.filter_durations_trips_return_label, 8);
        sViewsWithIds.put(R.id.filter_durations_trips_return_seekbar, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FilterListDurationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root slot plus nine ids; an id added to the table without raising it
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FilterListDurationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here slot order matches argument order: filter_durations_total maps to 1, so bindings[1]
        // is the first view argument. A wrong cast type for a slot fails at construction time with
        // a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar) bindings[9]
            );
        // Clears the root's tag, then setRootTag stores this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 from its all-ones start and requests a rebind; hasPendingBindings
        // stays true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched while holding the lock on this.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observable was registered with a local field count of 0.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
