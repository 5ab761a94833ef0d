/*
 * Base for filter keys, holding only a fixed enabled flag.
 */
package constraints;

public abstract class FilterKey {
   public final boolean enabled;

   public FilterKey(boolean enabled) {
      this.enabled = enabled;
   }
}
