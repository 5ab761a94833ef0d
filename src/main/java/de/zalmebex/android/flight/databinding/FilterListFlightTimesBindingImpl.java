/*
 * Fills a FilterListFlightTimesBinding from an inflated filter_list_flight_times tree and tracks
 * one dirty flag. mapBindings collects the views into a 13-slot array through sViewsWithIds, which
 * lists the views in section order. The private constructor reorders the slots into the
 * superclass's alphabetical parameter order, tags the root LinearLayout and schedules a rebind.
 * executeBindings only clears the flag, since no variables or observed fields are kept.
 */
package de.zalmebex.android.flight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.zalmebex.android.flight.R;

public class FilterListFlightTimesBindingImpl extends FilterListFlightTimesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root LinearLayout; the twelve ids take slots 1 to 12, outbound in 1 to 6 and
     * return in 7 to 12.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_outbound_title, 1);
        sViewsWithIds.put(R.id.filter_outbound_options, 2);
        sViewsWithIds.put(R.id.filter_outbound_label_departure, 3);
        sViewsWithIds.put(R.id.filter_outbound_seekbar_departure, 4);
        sViewsWithIds.put(R.id.filter_outbound_label_arrival, 5);
        sViewsWithIds.put(R.id.filter_outbound_seekbar_arrival, 6);
        sViewsWithIds.put(R.id.filter_return_title, 7);
        sViewsWithIds.put(R.id.filter_return_options, 8);
        sViewsWithIds.put(R.id.filter_return_label_departure, 9);
        sViewsWithIds.put(R.id.filter_return_seekbar_departure, 10);
        sViewsWithIds.put(R.id.filter_return_label_arrival, 11);
        sViewsWithIds.put(R.id.filter_return_seekbar_arrival, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FilterListFlightTimesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 is the root slot plus twelve ids, and it must grow along with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FilterListFlightTimesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken out of order: filter_outbound_label_arrival maps to 5, so bindings[5] is
        // the first argument, and bindings[3], the departure label, is second. Swapping two
        // same-typed slots would still compile and run but would put the wrong view in a field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar) bindings[6]
            , (de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar) bindings[12]
            , (de.zalmebex.android.flight.views.thirdparty.IntegerRangeSeekBar) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the root's tag, then setRootTag records this binding on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 from its all-ones start, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every access to mDirtyFlags holds the lock on this.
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
        // Always false, since the local field count of 0 registers no observable.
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
