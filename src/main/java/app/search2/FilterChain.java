/*
 * Composite predicate built from an array of predicates handed straight to its superclass.
 */
package app.search2;

import filters.CompositePredicate;
import filters.Predicate;

public final class FilterChain extends CompositePredicate {
    public FilterChain(Predicate[] predicateArr) {
        super(predicateArr);
    }
}
