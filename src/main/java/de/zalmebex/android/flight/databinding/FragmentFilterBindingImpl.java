/*
 * Concrete binding for fragment_filter, whose root is a NestedScrollView holding a LinearLayout
 * with ten included filter sections, plus a reset button found by id. Static tables tell
 * mapBindings where each view lands in a 13-slot array, and the constructor casts those slots into
 * the base-class fields. A long bitmask of dirty flags, guarded by synchronizing on this, records
 * which included binding reported a change. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each fan out to all ten included bindings. setVariable takes no variable of
 * its own, and executeBindings only clears the flags and runs the sections.
 */
package de.zalmebex.android.flight.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.zalmebex.android.flight.BR;

public class FragmentFilterBindingImpl extends FragmentFilterBinding  {

    /**
     * Describes which layouts are included where; it is sized 13 to match the bindings array that
     * mapBindings fills in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // All ten sections sit inside slot 1, the filters LinearLayout, and land in slots 2 to 11
        // in the order listed. For example, filter_airlines is sixth, so it goes to slot 7, which
        // the constructor casts to FilterAirlinesBinding. The three arrays stay parallel: the
        // name, slot and layout id at one position belong together.
        sIncludes.setIncludes(1,
            new String[] {"filter_stops", "filter_durations", "filter_flight_times", "filter_total_price", "filter_stopover", "filter_airlines", "filter_payments", "filter_shops", "filter_airports_outbound", "filter_airports_return"},
            new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
            new int[] {de.zalmebex.android.flight.R.layout.filter_stops, de.zalmebex.android.flight.R.layout.filter_durations, de.zalmebex.android.flight.R.layout.filter_flight_times, de.zalmebex.android.flight.R.layout.filter_total_price, de.zalmebex.android.flight.R.layout.filter_stopover, de.zalmebex.android.flight.R.layout.filter_airlines, de.zalmebex.android.flight.R.layout.filter_payments, de.zalmebex.android.flight.R.layout.filter_shops, de.zalmebex.android.flight.R.layout.filter_airports_outbound, de.zalmebex.android.flight.R.layout.filter_airports_return});
        // Views located by resource id rather than through the include table; the reset button
        // takes slot 12, the last of the 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.zalmebex.android.flight.R.id.results_filter_reset, 12);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    /**
     * mapBindings walks the root's view tree once and returns the 13-slot array that the private
     * constructor unpacks.
     */
    public FragmentFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 10 as the local field count, one observable slot per section, matching cases 0 to
        // 9 in onFieldChange. Slot 0 is the root scroll view, kept privately below, and slot 1 is
        // the filters container.
        super(bindingComponent, root, 10
            , (android.widget.LinearLayout) bindings[1]
            , (de.zalmebex.android.flight.databinding.FilterAirlinesBinding) bindings[7]
            , (de.zalmebex.android.flight.databinding.FilterAirportsOutboundBinding) bindings[10]
            , (de.zalmebex.android.flight.databinding.FilterAirportsReturnBinding) bindings[11]
            , (de.zalmebex.android.flight.databinding.FilterDurationsBinding) bindings[3]
            , (de.zalmebex.android.flight.databinding.FilterFlightTimesBinding) bindings[4]
            , (de.zalmebex.android.flight.databinding.FilterPaymentsBinding) bindings[8]
            , (de.zalmebex.android.flight.databinding.FilterShopsBinding) bindings[9]
            , (de.zalmebex.android.flight.databinding.FilterStopoverBinding) bindings[6]
            , (de.zalmebex.android.flight.databinding.FilterStopsBinding) bindings[2]
            , (de.zalmebex.android.flight.databinding.FilterTotalPriceBinding) bindings[5]
            , (android.widget.Button) bindings[12]
            );
        // The tags on the filters container and on the root are cleared once the views have been
        // located.
        this.filters.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on that view returns it.
        setRootTag(root);
        // Must come after every field is assigned, because invalidateAll touches all ten included
        // bindings. It replaces the all-ones starting value of mDirtyFlags with the initial dirty
        // state.
        invalidateAll();
    }

    /**
     * Sets the flags to bit 10 (0x400), which the flag mapping lists as null and ties to no
     * section, instead of OR-ing in every bit. That is enough to make mDirtyFlags non-zero, which
     * is what hasPendingBindings tests. Each included binding is then invalidated in turn before
     * one rebind is requested for this binding.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        includedFilterStops.invalidateAll();
        includedFilterDurations.invalidateAll();
        includedFilterFlightTimes.invalidateAll();
        includedFilterTotalPrice.invalidateAll();
        includedFilterStopover.invalidateAll();
        includedFilterAirlines.invalidateAll();
        includedFilterPayments.invalidateAll();
        includedFilterShops.invalidateAll();
        includedFilterAirportsOutbound.invalidateAll();
        includedFilterAirportsReturn.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true as soon as this binding's flags are non-zero or any section has pending work,
     * checking sections in the same order executeBindings runs them. It returns false only when
     * all eleven checks come up clear.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock covers only the read of mDirtyFlags; the child checks run outside it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedFilterStops.hasPendingBindings()) {
            return true;
        }
        if (includedFilterDurations.hasPendingBindings()) {
            return true;
        }
        if (includedFilterFlightTimes.hasPendingBindings()) {
            return true;
        }
        if (includedFilterTotalPrice.hasPendingBindings()) {
            return true;
        }
        if (includedFilterStopover.hasPendingBindings()) {
            return true;
        }
        if (includedFilterAirlines.hasPendingBindings()) {
            return true;
        }
        if (includedFilterPayments.hasPendingBindings()) {
            return true;
        }
        if (includedFilterShops.hasPendingBindings()) {
            return true;
        }
        if (includedFilterAirportsOutbound.hasPendingBindings()) {
            return true;
        }
        if (includedFilterAirportsReturn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Ignores both arguments and reports true for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Calls the base class first, then hands the same owner, null included, to each of the ten
     * sections so they all follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedFilterStops.setLifecycleOwner(lifecycleOwner);
        includedFilterDurations.setLifecycleOwner(lifecycleOwner);
        includedFilterFlightTimes.setLifecycleOwner(lifecycleOwner);
        includedFilterTotalPrice.setLifecycleOwner(lifecycleOwner);
        includedFilterStopover.setLifecycleOwner(lifecycleOwner);
        includedFilterAirlines.setLifecycleOwner(lifecycleOwner);
        includedFilterPayments.setLifecycleOwner(lifecycleOwner);
        includedFilterShops.setLifecycleOwner(lifecycleOwner);
        includedFilterAirportsOutbound.setLifecycleOwner(lifecycleOwner);
        includedFilterAirportsReturn.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notice by local field id, 0 to 9, to the handler for the matching section.
     * The numbering follows the flag mapping, not the field order or the executeBindings order.
     * Any other id returns false, so nothing is marked dirty.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedFilterFlightTimes((de.zalmebex.android.flight.databinding.FilterFlightTimesBinding) object, fieldId);
            case 1 :
                return onChangeIncludedFilterStops((de.zalmebex.android.flight.databinding.FilterStopsBinding) object, fieldId);
            case 2 :
                return onChangeIncludedFilterPayments((de.zalmebex.android.flight.databinding.FilterPaymentsBinding) object, fieldId);
            case 3 :
                return onChangeIncludedFilterAirportsOutbound((de.zalmebex.android.flight.databinding.FilterAirportsOutboundBinding) object, fieldId);
            case 4 :
                return onChangeIncludedFilterDurations((de.zalmebex.android.flight.databinding.FilterDurationsBinding) object, fieldId);
            case 5 :
                return onChangeIncludedFilterAirlines((de.zalmebex.android.flight.databinding.FilterAirlinesBinding) object, fieldId);
            case 6 :
                return onChangeIncludedFilterShops((de.zalmebex.android.flight.databinding.FilterShopsBinding) object, fieldId);
            case 7 :
                return onChangeIncludedFilterStopover((de.zalmebex.android.flight.databinding.FilterStopoverBinding) object, fieldId);
            case 8 :
                return onChangeIncludedFilterTotalPrice((de.zalmebex.android.flight.databinding.FilterTotalPriceBinding) object, fieldId);
            case 9 :
                return onChangeIncludedFilterAirportsReturn((de.zalmebex.android.flight.databinding.FilterAirportsReturnBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding notice (BR._all) counts: it sets bit 0x1 under the lock and returns
     * true, and any other field id gets false. The nine handlers below follow the same pattern
     * with bits 0x2 to 0x200. For example, a notice from the payments section at local id 2 sets
     * 0x4, taking mDirtyFlags from 0 to 4.
     */
    private boolean onChangeIncludedFilterFlightTimes(de.zalmebex.android.flight.databinding.FilterFlightTimesBinding IncludedFilterFlightTimes, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedFilterStops(de.zalmebex.android.flight.databinding.FilterStopsBinding IncludedFilterStops, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedFilterPayments(de.zalmebex.android.flight.databinding.FilterPaymentsBinding IncludedFilterPayments, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedFilterAirportsOutbound(de.zalmebex.android.flight.databinding.FilterAirportsOutboundBinding IncludedFilterAirportsOutbound, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedFilterDurations(de.zalmebex.android.flight.databinding.FilterDurationsBinding IncludedFilterDurations, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedFilterAirlines(de.zalmebex.android.flight.databinding.FilterAirlinesBinding IncludedFilterAirlines, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedFilterShops(de.zalmebex.android.flight.databinding.FilterShopsBinding IncludedFilterShops, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedFilterStopover(de.zalmebex.android.flight.databinding.FilterStopoverBinding IncludedFilterStopover, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludedFilterTotalPrice(de.zalmebex.android.flight.databinding.FilterTotalPriceBinding IncludedFilterTotalPrice, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Uses the highest section bit, 0x200; the bit one above it, 0x400, is the one invalidateAll
     * uses.
     */
    private boolean onChangeIncludedFilterAirportsReturn(de.zalmebex.android.flight.databinding.FilterAirportsReturnBinding IncludedFilterAirportsReturn, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Zeroes the flags under the lock first, so a change that arrives while the sections are being
     * rebound sets a fresh bit and keeps hasPendingBindings true. It then rebinds every section in
     * a fixed order, from stops to airports return, whichever bits had been set.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedFilterStops);
        executeBindingsOn(includedFilterDurations);
        executeBindingsOn(includedFilterFlightTimes);
        executeBindingsOn(includedFilterTotalPrice);
        executeBindingsOn(includedFilterStopover);
        executeBindingsOn(includedFilterAirlines);
        executeBindingsOn(includedFilterPayments);
        executeBindingsOn(includedFilterShops);
        executeBindingsOn(includedFilterAirportsOutbound);
        executeBindingsOn(includedFilterAirportsReturn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedFilterFlightTimes
        flag 1 (0x2L): includedFilterStops
        flag 2 (0x4L): includedFilterPayments
        flag 3 (0x8L): includedFilterAirportsOutbound
        flag 4 (0x10L): includedFilterDurations
        flag 5 (0x20L): includedFilterAirlines
        flag 6 (0x40L): includedFilterShops
        flag 7 (0x80L): includedFilterStopover
        flag 8 (0x100L): includedFilterTotalPrice
        flag 9 (0x200L): includedFilterAirportsReturn
        flag 10 (0x400L): null
    flag mapping end*/
}
