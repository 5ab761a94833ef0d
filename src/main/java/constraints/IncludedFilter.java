package constraints;

/**
 * Flag-only FilterKey. INSTANCE holds the true variant, yet the public constructor still allows
 * others.
 */
public final class IncludedFilter extends FilterKey {
   public final static IncludedFilter INSTANCE = new IncludedFilter(true);

   public IncludedFilter(boolean isOn) {
      super(isOn);
   }
}
