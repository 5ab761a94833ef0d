/*
 * Wraps a set of shop names as a FilterKey whose flag is always false, with equality and hash
 * taken from the set alone.
 */
package constraints;

import java.util.Set;

public final class Shops extends FilterKey {
   public final Set names;

   public Shops(final Set names) {
      super(false);
      // A null set throws here, so hashCode can call names.hashCode without a null guard.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(names, "names");
      this.names = names;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Shops)) {
         return false;
      } else {
         Shops o = (Shops)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.names, o.names);
      }
   }

   public int hashCode() {
      return this.names.hashCode();
   }

   public String toString() {
      return "Shops(names=" + this.names + ")";
   }
}
