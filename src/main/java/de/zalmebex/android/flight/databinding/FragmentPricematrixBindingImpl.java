/*
 * Concrete binding for fragment_pricematrix: a LinearLayout root whose six named child views are
 * all located by resource id into a 7-slot array, then cast into the base-class fields. With no
 * includes, no variables and no observed fields, its only state is a dirty flag, which
 * invalidateAll sets to 1 and executeBindings clears.
 */
package de.zalmebex.android.flight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentPricematrixBindingImpl extends FragmentPricematrixBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so every bound child has to appear in the id table; slots
        // 1 to 6 are what the constructor reads.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.zalmebex.android.flight.R.id.matrix, 1);
        sViewsWithIds.put(de.zalmebex.android.flight.R.id.pricematrix_disclaimer_extended, 2);
        sViewsWithIds.put(de.zalmebex.android.flight.R.id.pricematrix_disclaimer_extended_text, 3);
        sViewsWithIds.put(de.zalmebex.android.flight.R.id.pricematrix_disclaimer_extended_estimated, 4);
        sViewsWithIds.put(de.zalmebex.android.flight.R.id.pricematrix_disclaimer, 5);
        sViewsWithIds.put(de.zalmebex.android.flight.R.id.pricematrix_disclaimer_info, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentPricematrixBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentPricematrixBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are taken by position, not by field order. For example, pricematrixDisclaimer is
        // slot 5 and pricematrixDisclaimerExtended is slot 2, matching the id table. A local field
        // count of 0 means no observable slots.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is the root, which is kept privately and has its tag cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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

    /**
     * Nothing is observed, so every change notice is declined.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to evaluate: clearing the flag is the whole rebind, after which
     * hasPendingBindings reports false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
