/*
 * Maps the layout resource ids of the flight filter screens to constructors of their generated
 * bindings, so the data-binding library can build a binding for an inflated view. One static table
 * is filled once when the class loads and is only read afterwards. A lookup for any other id
 * yields null here, and collectDependencies lists the base adapters mapper as a dependency.
 */
package de.zalmebex.android.flight;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.zalmebex.android.flight.databinding.FilterAirlinesBindingImpl;
import de.zalmebex.android.flight.databinding.FilterAirportsOutboundBindingImpl;
import de.zalmebex.android.flight.databinding.FilterAirportsReturnBindingImpl;
import de.zalmebex.android.flight.databinding.FilterDurationsBindingImpl;
import de.zalmebex.android.flight.databinding.FilterFlightTimesBindingImpl;
import de.zalmebex.android.flight.databinding.FilterListAlliancesAirlinesBindingImpl;
import de.zalmebex.android.flight.databinding.FilterListBindingImpl;
import de.zalmebex.android.flight.databinding.FilterListDurationsBindingImpl;
import de.zalmebex.android.flight.databinding.FilterListFlightTimesBindingImpl;
import de.zalmebex.android.flight.databinding.FilterPaymentsBindingImpl;
import de.zalmebex.android.flight.databinding.FilterShopsBindingImpl;
import de.zalmebex.android.flight.databinding.FilterStopoverBindingImpl;
import de.zalmebex.android.flight.databinding.FilterStopsBindingImpl;
import de.zalmebex.android.flight.databinding.FilterTotalPriceBindingImpl;
import de.zalmebex.android.flight.databinding.FragmentFilterBindingImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public class DataBinderMapperImpl extends DataBinderMapper {
    static {
        new SparseIntArray(0);
    }

    /** The binding of each data-binding layout that the filter screens inflate, by layout id. */
    private static final SparseArray<BiFunction<DataBindingComponent, View, ViewDataBinding>> BINDINGS = new SparseArray<>();

    static {
        // Each entry pairs a layout id with the two-argument constructor of its binding class, so
        // a new layout needs a new entry here. A second put for the same id replaces the first.
        BINDINGS.put(R.layout.fragment_filter, FragmentFilterBindingImpl::new);
        BINDINGS.put(R.layout.filter_stops, FilterStopsBindingImpl::new);
        BINDINGS.put(R.layout.filter_durations, FilterDurationsBindingImpl::new);
        BINDINGS.put(R.layout.filter_flight_times, FilterFlightTimesBindingImpl::new);
        BINDINGS.put(R.layout.filter_total_price, FilterTotalPriceBindingImpl::new);
        BINDINGS.put(R.layout.filter_stopover, FilterStopoverBindingImpl::new);
        BINDINGS.put(R.layout.filter_airlines, FilterAirlinesBindingImpl::new);
        BINDINGS.put(R.layout.filter_payments, FilterPaymentsBindingImpl::new);
        BINDINGS.put(R.layout.filter_shops, FilterShopsBindingImpl::new);
        BINDINGS.put(R.layout.filter_airports_outbound, FilterAirportsOutboundBindingImpl::new);
        BINDINGS.put(R.layout.filter_airports_return, FilterAirportsReturnBindingImpl::new);
        BINDINGS.put(R.layout.filter_list, FilterListBindingImpl::new);
        BINDINGS.put(R.layout.filter_list_durations, FilterListDurationsBindingImpl::new);
        BINDINGS.put(R.layout.filter_list_flight_times, FilterListFlightTimesBindingImpl::new);
        BINDINGS.put(R.layout.filter_list_alliances_airlines, FilterListAlliancesAirlinesBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseArray.get returns null for an id with no entry, so an unknown layout such as 0
        // gives null rather than throwing.
        BiFunction<DataBindingComponent, View, ViewDataBinding> binding = BINDINGS.get(layoutId);
        // A new binding is constructed on every call; nothing is cached.
        return binding == null ? null : binding.apply(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for every layout id, so this mapper binds none of these layouts from
        // several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Every tag resolves to 0, whatever its text.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // This mapper names no binding-resource id; every id yields null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A fresh one-element list is built on each call, so callers may change it without
        // affecting later calls.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}
