/*
 * Pairs two long bounds into a value with field-by-field equality, and nothing enforces min <=
 * max.
 */
package constraints;

public final class Interval {
   public final long min, max;

   public Interval(final long min, final long max) {
      this.min = min;
      this.max = max;
   }

   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Interval)) {
         return false;
      } else {
         Interval o = (Interval)other;
         if (this.min != o.min) {
            return false;
         } else {
            return this.max == o.max;
         }
      }
   }

   public int hashCode() {
      // For Interval(1, 2), Long.hashCode(1) = 1, times 31, plus Long.hashCode(2) = 2, gives 33.
      int result = Long.hashCode(this.min);
      result = result * 31 + Long.hashCode(this.max);
      return result;
   }

   public String toString() {
      return "Interval(min=" + this.min + ", max=" + this.max + ")";
   }
}
