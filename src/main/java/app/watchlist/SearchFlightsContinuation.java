/*
 * Saved state for the suspending owner.buildPriceItems: its fields hold that function's locals and
 * resume point across suspensions, and resuming re-enters the function with this object.
 */
package app.watchlist;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.search2.BookmarkedFlight;

import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

public final class SearchFlightsContinuation extends ContinuationImpl {
    public Object result;
    public final PriceAlertViewModel owner;
    public PriceAlertViewModel viewModel;
    public BookmarkedFlight repository;
    public Search search;
    public Double price;
    public Flight flight;
    public List flights;
    public NumberFormat numberFormat;
    public Serializable serializable;
    public Iterator iterator;
    /**
     * Resume point inside buildPriceItems; once invokeSuspend ORs in the sign bit, a label of 1
     * reads as -2147483647.
     */
    public int label;

    public SearchFlightsContinuation(PriceAlertViewModel container, Continuation continuation0) {
        super(continuation0);
        owner = container;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is stored first, so buildPriceItems can read it from result when it
        // continues.
        result = obj;
        // flags the state machine as being resumed
        label |= Integer.MIN_VALUE;
        return owner.buildPriceItems(this);
    }
}
