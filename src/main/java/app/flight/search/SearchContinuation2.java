/*
 * Saved state for a suspended FlightSearchViewModel.buildResultItems call. Its fields keep the
 * context, request, airports, current flight and iterator between suspension points, so iteration
 * can resume at the saved position.
 */
package app.flight.search;

import android.content.Context;

import app.flight.data.Airport;

import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchContinuation2 extends ContinuationImpl {
   public Object result;
   public Context context;
   public int label;
   public final FlightSearchViewModel viewModel;
   public FlightSearchViewModel currentViewModel;
   public Search request;
   public String source;
   public String destination;
   public List requests;
   public Airport content;
   public Flight status;
   public Iterator iterator;

   public SearchContinuation2(FlightSearchViewModel viewModel, ContinuationImpl continuation) {
      super(continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the continuation as resumed
      this.label |= Integer.MIN_VALUE;
      // Null arguments are passed because the resumed call restores its values from the fields of
      // this continuation.
      return FlightSearchViewModel.buildResultItems(this.viewModel, null, null, this);
   }
}
