/*
 * Flag-only FilterKey. INSTANCE is the shared true variant, though the public constructor can
 * still build others.
 */
package constraints;

public final class RequiredFilter extends FilterKey {

   public final static RequiredFilter INSTANCE = new RequiredFilter(true);
   public RequiredFilter(boolean isOn) {
      super(isOn);
   }
}
