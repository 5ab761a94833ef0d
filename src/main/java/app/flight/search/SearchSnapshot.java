/*
 * Immutable summary of one search and one flight. It holds the route codes, the stop count, the
 * set of airlines, the deal state and whether offers were found.
 */
package app.flight.search;

import de.zalmebex.android.flight.ui.search.models.Flight;
import de.zalmebex.android.flight.ui.search.models.Search;

import java.util.List;
import java.util.Set;

public final class SearchSnapshot {
   public final Search search;
   public final String origin;
   public final String destination;
   public final int stops;
   public final Set airlines;
   public final kotlin.Triple dealState;
   public final boolean hasOffers;

   public SearchSnapshot(String origin, String destination, Flight flight, List airlines, kotlin.Triple dealState, kotlin.jvm.internal.Ref.BooleanRef resultsState, Search search) {
      Integer num;
      this.search = search;
      this.origin = origin;
      this.destination = destination;
      int stopCount = 0;
      // A null stop count becomes 0.
      num = flight.stopsCount;
      if(num != null) {
         stopCount = num.intValue();
      }

      this.stops = stopCount;
      // The airlines are turned into a set, so an airline listed twice counts once.
      this.airlines = kotlin.collections.CollectionsKt.toSet((Iterable)airlines);
      this.dealState = dealState;
      // Only the flag's current value is copied, so later changes to the ref are not reflected
      // here.
      this.hasOffers = resultsState.element;
   }
}
