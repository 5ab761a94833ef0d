/*
 * Abstract base that holds three code sets and a negated flag and passes false to FilterKey. It
 * declares no equals, hashCode or toString of its own.
 */
package constraints;

import java.util.Set;

abstract public class SetConstraint extends FilterKey {
   public final Set codes;
   public final Set otherCodes;
   public final Set extraCodes;
   public final boolean negated;

   /**
    * The sets are stored unchecked, so any of them may be null.
    */
   public SetConstraint(final Set codes, final Set otherCodes, final Set extraCodes, final boolean negated) {
      super(false);
      this.codes = codes;
      this.otherCodes = otherCodes;
      this.extraCodes = extraCodes;
      this.negated = negated;
   }
}
