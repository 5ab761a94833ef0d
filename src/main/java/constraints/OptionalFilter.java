/*
 * Flag-only FilterKey that forwards the given flag to its superclass and adds nothing else.
 */
package constraints;

public final class OptionalFilter extends FilterKey{
   public OptionalFilter(boolean isOn) {
      super(isOn);
   }
}
