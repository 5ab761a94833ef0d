/*
 * Carries a set of payment codes as a FilterKey whose flag is always false, with equality and hash
 * from the set alone.
 */
package constraints;

import java.util.Set;

public final class Payments extends FilterKey {
   public final Set codes;

   public Payments(final Set codes) {
      super(false);
      // Null is rejected here by throwing, so hashCode can call codes.hashCode without a guard.
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(codes, "codes");
      this.codes = codes;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Payments)) {
         return false;
      } else {
         Payments o = (Payments)other;
         return kotlin.jvm.internal.Intrinsics.areEqual(this.codes, o.codes);
      }
   }

   public int hashCode() {
      return this.codes.hashCode();
   }

   public String toString() {
      return "Payments(codes=" + this.codes + ")";
   }
}
