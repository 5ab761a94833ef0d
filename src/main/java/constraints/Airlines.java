/*
 * Wraps a set of airline codes as a FilterKey whose flag is always false, with equality and hash
 * taken from the set alone.
 */
package constraints;

import java.util.Set;

public final class Airlines extends FilterKey {
   public final Set airlineCodes;

   public Airlines(final Set airlineCodes) {
      super(false);
      // A null set is rejected here by throwing, which lets hashCode call airlineCodes.hashCode
      // with no null guard.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(airlineCodes, "airlineCodes");
      this.airlineCodes = airlineCodes;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Airlines)) {
         return false;
      } else {
         Airlines o = (Airlines)other;
         // areEqual falls through to Set.equals, so two sets holding the same codes match whatever
         // their implementation or iteration order.
         return kotlin.jvm.internal.Intrinsics.areEqual(this.airlineCodes, o.airlineCodes);
      }
   }

   public int hashCode() {
      return this.airlineCodes.hashCode();
   }

   public String toString() {
      return "Airlines(airlineCodes=" + this.airlineCodes + ")";
   }
}
