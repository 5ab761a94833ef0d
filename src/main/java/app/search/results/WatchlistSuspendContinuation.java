/*
 * Kotlin coroutine state for SearchResultsLoader.fetchSearchResults. It keeps the loop's list,
 * iterator and current element alive across suspensions, so the loader can resume where it
 * stopped.
 */
package app.search.results;

import app.search2.CompoundFlight;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WatchlistSuspendContinuation extends ContinuationImpl {
   public SearchResultsLoader current;
   public CompoundFlight element;
   public List items;
   public Iterator iterator;
   public int label;
   public final SearchResultsLoader owner;
   public Object result;

   public WatchlistSuspendContinuation(SearchResultsLoader owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks the call as a resumption, so fetchSearchResults reuses this
      // continuation instead of starting over.
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchSearchResults(this);
   }
}
