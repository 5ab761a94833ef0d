/*
 * Wraps one StopsOption in a FilterKey whose flag is always false.
 */
package constraints;

public final class Stopovers extends FilterKey {
   public final StopsOption stopoverType;

   public Stopovers(final StopsOption stopoverType) {
      super(false);
      this.stopoverType = stopoverType;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Stopovers)) {
         return false;
      } else {
         Stopovers o = (Stopovers)other;
         // The option is compared with ==, by identity. hashCode calls a method on the option
         // while equals does not, so the option must be non-null for hashing.
         return this.stopoverType == o.stopoverType;
      }
   }

   public int hashCode() {
      return this.stopoverType.hashCode();
   }

   public String toString() {
      return "Stopovers(stoppsType=" + this.stopoverType + ")";
   }
}
