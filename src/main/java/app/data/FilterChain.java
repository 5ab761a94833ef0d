/*
 * Names a CompositePredicate over the given predicates without adding behavior.
 */
package app.data;

import filters.CompositePredicate;
import filters.Predicate;

public final class FilterChain extends CompositePredicate {
	public FilterChain(Predicate[] args) {
		super(args);
	}
}
