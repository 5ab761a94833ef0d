/*
 * Models password rules as a tree. Each PasswordRules entry holds a simple rule, a complex rule,
 * or both. A complex rule has an optional caption and a list of InternalRules, each wrapping one
 * SimpleRule, and it can flatten these into a plain list. Every rule carries a key and a satisfied
 * flag. The inner classes are not static, so each instance belongs to an enclosing instance.
 * PasswordValidation picks its rules out of a list of these entries.
 */
package reise.idealo.library.account.model;

import java.util.ArrayList;
import java.util.Iterator;

public class PasswordRules {
    private ComplexRule complexRule;
    private SimpleRule simpleRule;

    public SimpleRule getSimpleRule() {
        return this.simpleRule;
    }

    public ComplexRule getComplexRule() {
        return this.complexRule;
    }

    public String toString() {
        return "Rules{simpleRule=" + this.simpleRule + ", complexRule=" + this.complexRule + '}';
    }

    public class SimpleRule {
        private String key;
        private boolean satisfied;

        public boolean isSatisfied() {
            return this.satisfied;
        }

        public String getKey() {
            return this.key;
        }

        public String toString() {
            return "SimpleRule{satisfied=" + this.satisfied + ", key='" + this.key + "'}";
        }
    }

    public class ComplexRule {
        private Caption caption;
        private ArrayList<InternalRules> rules;
        private boolean satisfied;

        public boolean isSatisfied() {
            return this.satisfied;
        }

        public ArrayList<InternalRules> getRules() {
            return this.rules;
        }

        /**
         * Gives an empty string rather than null when there is no caption, so callers can use the
         * text directly.
         */
        public String getCaptionText() {
            if (this.caption != null) {
                return this.caption.getKey();
            }
            return "";
        }

        /**
         * Flattens the wrapped rules in list order. An entry without a simple rule adds a null
         * element; PasswordValidation.getSimpleRules skips such entries instead. A null rules list
         * throws NullPointerException.
         */
        public ArrayList<SimpleRule> getSimpleRules() {
            ArrayList<SimpleRule> simpleRules = new ArrayList();
            Iterator iterator = getRules().iterator();
            while (iterator.hasNext()) {
                simpleRules.add(((InternalRules) iterator.next()).getSimpleRule());
            }
            return simpleRules;
        }

        public String toString() {
            return "ComplexRule{satisfied=" + this.satisfied + ", caption=" + this.caption + ", rules=" + this.rules + '}';
        }

        public class InternalRules {
            private SimpleRule simpleRule;

            public SimpleRule getSimpleRule() {
                return this.simpleRule;
            }

            public String toString() {
                return "InternalRules{simpleRule=" + this.simpleRule + '}';
            }
        }

        public class Caption {
            private String key;

            public String getKey() {
                return this.key;
            }
        }
    }
}
