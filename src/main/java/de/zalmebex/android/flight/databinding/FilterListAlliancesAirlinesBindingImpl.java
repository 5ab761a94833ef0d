/*
 * Fills the fields of FilterListAlliancesAirlinesBinding by walking an inflated view tree once,
 * then keeps a one-bit dirty flag that never leads to any view update. The public constructor
 * calls mapBindings, which collects the views into a 12-slot array using the indices in
 * sViewsWithIds. The private constructor casts each slot to its field, clears the tag on the root
 * FrameLayout, tags the root with this binding and schedules a rebind. executeBindings only clears
 * the flag, because the class holds no variables to apply.
 */
package de.zalmebex.android.flight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.zalmebex.android.flight.R;

public class FilterListAlliancesAirlinesBindingImpl extends FilterListAlliancesAirlinesBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root
     * FrameLayout, so the ids use slots 1 to 11.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.filter_staralliance, 1);
        sViewsWithIds.put(R.id.filter_staralliance_checkbox, 2);
        sViewsWithIds.put(R.id.filter_oneworld, 3);
        sViewsWithIds.put(R.id.filter_oneworld_checkbox, 4);
        sViewsWithIds.put(R.id.filter_skyteam, 5);
        sViewsWithIds.put(R.id.filter_skyteam_checkbox, 6);
        sViewsWithIds.put(R.id.filter_alliances_undefined, 7);
        sViewsWithIds.put(R.id.filter_alliances_undefined_checkbox, 8);
        sViewsWithIds.put(R.id.filter_list_selection_items, 9);
        sViewsWithIds.put(R.id.filter_list_none, 10);
        sViewsWithIds.put(R.id.filter_list_all, 11);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FilterListAlliancesAirlinesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 is the root slot plus the 11 ids; adding a view to the table without
        // raising it would put an index outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FilterListAlliancesAirlinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not slot order:
        // filter_alliances_undefined maps to 7, so bindings[7] becomes filterAlliancesUndefined,
        // the first view argument. The 0 local field count fits onFieldChange, which watches
        // nothing.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.CheckBox) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // After the tag is cleared, setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and requests a rebind, so hasPendingBindings
        // returns true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags locks this, so invalidateAll, hasPendingBindings and
        // executeBindings see a consistent value.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
