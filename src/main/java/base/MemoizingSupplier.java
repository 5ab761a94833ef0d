/*
 * Supplier that calls its delegate at most once per instance and then returns the cached result.
 * It uses double-checked locking on the volatile initialized flag. value is written before the
 * flag, so a reader that sees true also sees the value. Both cache fields are transient, so a
 * deserialized copy starts uninitialized and calls the delegate again.
 */
package base;

import java.io.Serializable;
import java.util.Objects;

public final class MemoizingSupplier implements Supplier, Serializable {
   public final Supplier delegate;
   public transient volatile boolean initialized;
   public transient Object value;

   public MemoizingSupplier(Supplier delegate) {
      Objects.requireNonNull(delegate);
      this.delegate = delegate;
   }

   @Override
   public final Object get() {
      if (!this.initialized) {
         synchronized(this) {
            if (!this.initialized) {
               Object result = this.delegate.get();
               this.value = result;
               this.initialized = true;
               return result;
            }
         }
      }

      return this.value;
   }

   public final String toString() {
      // Before the first get, the text shows the delegate; after it, the text shows the cached
      // value.
      Object description = this.initialized
         ? "<supplier that returned " + this.value + ">"
         : this.delegate;
      StringBuilder builder = new StringBuilder(String.valueOf(description).length() + 19);
      builder.append("Suppliers.memoize(");
      builder.append(description);
      builder.append(")");
      return builder.toString();
   }
}
