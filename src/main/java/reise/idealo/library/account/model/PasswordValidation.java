/*
 * Holds a password check: an overall valid flag, a list of PasswordRules entries and a list of
 * violations, each wrapping a key. getSimpleRules and getComplexRule scan the rules list to pull
 * out the top-level simple rules and the first complex rule. Both need the rules list to be
 * non-null. getViolations is safe to call when no violations are set.
 */
package reise.idealo.library.account.model;

import java.util.ArrayList;
import java.util.Iterator;

import reise.idealo.library.account.model.PasswordRules.ComplexRule;
import reise.idealo.library.account.model.PasswordRules.SimpleRule;

public class PasswordValidation {
    private boolean passwordValid;
    private ArrayList<PasswordRules> rules;
    private ArrayList<Violations> violations;

    public boolean isPasswordValid() {
        return this.passwordValid;
    }

    public ArrayList<PasswordRules> getRules() {
        return this.rules;
    }

    public ArrayList<Violations> getViolations() {
        // An empty list is built on each call and not stored, so adding to it does not change this
        // object.
        return this.violations == null ? new ArrayList() : this.violations;
    }

    /**
     * Collects only top-level simple rules and skips entries that hold none, so the result has no
     * null elements.
     */
    public ArrayList<SimpleRule> getSimpleRules() {
        ArrayList<SimpleRule> simpleRules = new ArrayList();
        Iterator iterator = getRules().iterator();
        while (iterator.hasNext()) {
            PasswordRules rule = (PasswordRules) iterator.next();
            if (rule.getSimpleRule() != null) {
                simpleRules.add(rule.getSimpleRule());
            }
        }
        return simpleRules;
    }

    /**
     * Returns the first complex rule in list order, ignoring any later ones, or null if no entry
     * has one.
     */
    public ComplexRule getComplexRule() {
        Iterator iterator = getRules().iterator();
        while (iterator.hasNext()) {
            PasswordRules rule = (PasswordRules) iterator.next();
            if (rule.getComplexRule() != null) {
                return rule.getComplexRule();
            }
        }
        return null;
    }

    public String toString() {
        return "PasswordValidation{passwordValid=" + this.passwordValid + ", rules=" + this.rules + ", violations=" + this.violations + '}';
    }

    public class Violations {
        private Violation violation;

        public Violation getViolation() {
            return this.violation;
        }

        /**
         * Throws NullPointerException when the wrapper holds no violation.
         */
        public String getText() {
            return this.violation.getKey();
        }

        public String toString() {
            return "Violations{violation=" + this.violation + '}';
        }

        public class Violation {
            private String key;

            public String getKey() {
                return this.key;
            }

            public String toString() {
                return "Violation{key='" + this.key + "'}";
            }
        }
    }
}
