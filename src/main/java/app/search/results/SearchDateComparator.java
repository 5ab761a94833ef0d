/*
 * Orders BookmarkedFlight pairs for sorting by how recently each one's search was updated, newest
 * first, returning a negative, zero or positive int like a comparator.
 */
package app.search.results;

import app.search2.BookmarkedFlight;

import java.util.Date;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SearchDateComparator extends Lambda implements Function2 {
   public static final SearchDateComparator INSTANCE = new SearchDateComparator(2);

   public SearchDateComparator(int arity) {
      super(arity);
   }

   @Override
   public final Object invoke(Object first, Object second) {
      BookmarkedFlight flightA = (BookmarkedFlight)first;
      BookmarkedFlight flightB = (BookmarkedFlight)second;
      Date updatedAtA = flightA.search.updatedAt;
      Date updatedAtB = flightB.search.updatedAt;
      // When both updatedAt values are null, createdAt only decides which flight has a date: a
      // dated one sorts first, and two dated or two undated flights tie at 0.
      int result = 1;
      if (updatedAtA == null && updatedAtB == null) {
         Date createdAtA = flightA.search.createdAt;
         Date createdAtB = flightB.search.createdAt;
         if (createdAtA != null && createdAtB == null) {
            return -1;
         }

         if (createdAtA == null && createdAtB != null) {
            return result;
         }
      } else {
         if (updatedAtA != null && updatedAtB == null) {
            return -1;
         }

         if (updatedAtA == null && updatedAtB != null) {
            return 1;
         }

         // Comparing B to A reverses the natural order, so if A was updated later, the result is
         // negative and A comes first.
         if (updatedAtA != null && updatedAtB != null) {
            // Equal dates return 0.
            return updatedAtB.compareTo(updatedAtA);
         }
      }

      return 0;
   }
}
