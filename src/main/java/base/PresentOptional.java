/*
 * Optional that always holds a value: isPresent is always true and get returns the stored value.
 * Equality compares the stored values, and toString shows them inside Optional.of(...).
 */
package base;

public final class PresentOptional extends Optional {
   public final Object value;

   public PresentOptional(Object value) {
      this.value = value;
   }

   public final boolean equals(Object obj) {
      if (obj instanceof PresentOptional) {
         PresentOptional other = (PresentOptional)obj;
         return this.value.equals(other.value);
      } else {
         return false;
      }
   }

   public final int hashCode() {
      // Shifts the value's hash by a fixed constant rather than returning it unchanged.
      return this.value.hashCode() + 1502476572;
   }

   public final String toString() {
      String text = String.valueOf(this.value);
      StringBuilder builder = new StringBuilder(text.length() + 13);
      builder.append("Optional.of(");
      builder.append(text);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public final Object get() {
      return this.value;
   }

   @Override
   public final boolean isPresent() {
      return true;
   }
}
