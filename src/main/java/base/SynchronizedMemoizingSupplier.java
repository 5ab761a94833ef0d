/*
 * Supplier that calls its delegate once, caches the result and then drops the delegate. It uses
 * the same double-checked locking as the serializable memoizer. Here, though, a null delegate
 * field is what tells toString that the value is cached.
 */
package base;

import java.util.Objects;

public final class SynchronizedMemoizingSupplier implements Supplier {
   /**
    * Must be set before the first get, because requireNonNull throws when it is missing. It is
    * cleared to null once the value is cached.
    */
   public volatile Supplier delegate;
   public volatile boolean initialized;
   public Object value;

   @Override
   public final Object get() {
      if (!this.initialized) {
         synchronized(this) {
            if (!this.initialized) {
               Supplier delegate = this.delegate;
               Objects.requireNonNull(delegate);
               Object result = delegate.get();
               this.value = result;
               this.initialized = true;
               // the delegate is no longer needed once the value is cached
               this.delegate = null;
               return result;
            }
         }
      }

      return this.value;
   }

   public final String toString() {
      // Reads the volatile delegate once. A null result means the value is cached, so the value is
      // described instead.
      Object current = this.delegate;
      Object description = current;
      if (current == null) {
         description = "<supplier that returned " + this.value + ">";
      }

      StringBuilder builder = new StringBuilder(String.valueOf(description).length() + 19);
      builder.append("Suppliers.memoize(");
      builder.append(description);
      builder.append(")");
      return builder.toString();
   }
}
