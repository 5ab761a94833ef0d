package constraints;


/**
 * The constructor's flag goes to FilterKey and to included. equals
 * and hashCode read included alone. Changing it while the object is in a hashed collection changes
 * its hash.
 */
public final class HandLuggage2 extends FilterKey{
   public boolean included;
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HandLuggage2)) {
         return false;
      } else {
         HandLuggage2 o = (HandLuggage2)other;
         return this.included == o.included;
      }
   }

   public int hashCode() {
      return Boolean.hashCode(this.included);
   }

   public String toString() {
      return new StringBuilder("HandLuggage(included=").append(this.included).append(')').toString();
   }

   public HandLuggage2(final boolean isIncluded) {
      super(isIncluded);
      this.included = isIncluded;
   }
}
