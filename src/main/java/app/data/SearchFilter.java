package app.data;

import filters.CompositePredicate;
import filters.Predicate;
import app.search.SearchRepository;
import app.search2.FilterChain;

/**
 * Keeps only searches accepted by RecentSearchPredicate; maxSize is fixed at 20.
 */
public final class SearchFilter {
	public final SearchRepository dataSource;
	public final int maxSize;
	public final CompositePredicate filter;

	public SearchFilter(SearchRepository dataSource) {
		Predicate[] temp = new Predicate[1];
		temp[0] = new RecentSearchPredicate();
		FilterChain chain = new FilterChain(temp);
		this.dataSource = dataSource;
		this.filter = chain;
		this.maxSize = 20;
	}
}
