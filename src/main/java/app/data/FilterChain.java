package app.data;

import predicate.CompositePredicate;
import predicate.Predicate;

/**
 * Combines the given predicates and adds no behaviour of its own.
 */
public final class FilterChain extends CompositePredicate {
	public FilterChain(Predicate[] args) {
		super(args);
	}
}
