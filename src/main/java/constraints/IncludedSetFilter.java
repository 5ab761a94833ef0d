/*
 * Adds no state or behaviour to SetConstraint; the three code sets and the negated flag pass
 * straight through.
 */
package constraints;

import java.util.Set;

public final class IncludedSetFilter extends SetConstraint{
   public IncludedSetFilter(final Set codes, final Set otherCodes, final Set extraCodes, final boolean negated) {
      super(codes, otherCodes, extraCodes, negated);
   }
}
