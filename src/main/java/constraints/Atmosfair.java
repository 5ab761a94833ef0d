/*
 * FilterKey with no fields of its own. equals, hashCode and toString never read the constructor
 * flag, so every Atmosfair compares equal to every other and all hash to 1231.
 */
package constraints;

public final class Atmosfair extends FilterKey {
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else {
         return !(other instanceof Atmosfair) ? false : true;
      }
   }

   public int hashCode() {
      return Boolean.hashCode(true);
   }

   public String toString() {
      return "Atmosfair(isOn=true)";
   }

   public Atmosfair(final boolean isOn) {
      super(isOn);
   }
}
