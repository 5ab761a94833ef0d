/*
 * Supplier that returns the one object it was built with on every get call. Two instances are
 * equal when ObjectChecks.equal accepts their objects, and hashCode hashes a one-element array
 * holding that object.
 */
package base;

import checks.ObjectChecks;

import java.io.Serializable;
import java.util.Arrays;

public final class FixedSupplier implements Supplier, Serializable {
   public final Object instance;

   public FixedSupplier(Object instance) {
      this.instance = instance;
   }

   public final boolean equals(Object obj) {
      if (obj instanceof FixedSupplier) {
         FixedSupplier other = (FixedSupplier)obj;
         return ObjectChecks.equal(this.instance, other.instance);
      } else {
         return false;
      }
   }

   @Override
   public final Object get() {
      return this.instance;
   }

   public final int hashCode() {
      return Arrays.hashCode(new Object[]{this.instance});
   }

   public final String toString() {
      String text = String.valueOf(this.instance);
      // The 22 extra characters cover the 21-character prefix plus the closing parenthesis.
      StringBuilder builder = new StringBuilder(text.length() + 22);
      builder.append("Suppliers.ofInstance(");
      builder.append(text);
      builder.append(")");
      return builder.toString();
   }
}
