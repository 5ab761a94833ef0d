/*
 * Holds the suspended state of FlightResultListViewModel.gatherFlights: the result it resumes
 * with, its label, and values kept across suspension.
 */
package app.flight.search;

import android.app.Activity;

import constraints.FilterMap;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import org.jetbrains.annotations.NotNull;

public final class SearchActivityContinuation extends ContinuationImpl {

    public final FlightResultListViewModel owner;

    public Object result;
    public int label;
    public FlightResultListViewModel viewModel;
    public Activity activity;
    public List list;
    public FilterMap filters;

    public SearchActivityContinuation(FlightResultListViewModel viewModel, ContinuationImpl continuation2) {
        super(continuation2);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        this.result = result;
        // The sign bit of label is set before gatherFlights is re-entered with this object instead
        // of real arguments, so the state saved in these fields carries the call forward.
        this.label |= Integer.MIN_VALUE;
        return owner.gatherFlights(null, null, null, this);
    }
}
