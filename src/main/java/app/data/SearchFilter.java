/*
 * Prunes the recent-search table. It builds a criteria key for each unsaved search, marks repeats,
 * searches rejected by a RecentSearchPredicate chain and those past a count limit, then deletes
 * the marked ones in one Room transaction.
 */
package app.data;

import java.util.ArrayList;
import java.util.HashSet;

import androidx.room.RoomDatabase;

import app.consent.ChartBarViewHolder;
import app.consent.SearchDao;
import de.zalmebex.android.flight.ui.search.models.Search;
import filters.CompositePredicate;
import filters.Predicate;
import app.search.SearchRepository;
import app.search2.FilterChain;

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
		// Limit on unsaved searches kept; the 21st distinct accepted search in DAO order, and
		// every later one, is deleted.
		this.maxSize = 20;
	}

	/**
	 * Deletes the stored searches this filter does not keep: repeats of a newer search with the
	 * same criteria, searches the predicate rejects, and those beyond the newest maxSize. Saved
	 * searches always stay.
	 */
	public final void removeDuplicateAndExceeded() {
		SearchDao dao = dataSource.getDbHandler().getDatabase().getSettingsDao();
		ArrayList<Search> obsolete = new ArrayList<>();
		HashSet<String> seen = new HashSet<>();
		int kept = 0;
		for (Search search : dao.getRecentSearches()) {
			// Saved searches are skipped entirely, so they neither count toward the limit nor
			// claim a criteria key.
			if (search.isSaved) continue;
			String criteria = search.numberOfAdults + "|" + search.numberOfChildren + "|" + search.numberOfInfants + "|" + search.flightType
					+ "|" + search.comfortClass + "|" + search.outboundAirportStartIata + "|" + search.outboundAirportArrivalIata + "|"
					+ search.outboundStartDate + "|" + search.returnAirportStartIata + "|" + search.returnAirportArrivalIata + "|" + search.returnStartDate;
			// Short-circuiting matters here: kept grows only for a first-seen key that the filter
			// accepts, so duplicates and rejected searches never use up a slot. With maxSize 20,
			// kept reaches 21 on the 21st such search, which is deleted.
			if (!seen.add(criteria) || !filter.matches(search) || ++kept > maxSize) obsolete.add(search);
		}
		// No transaction is opened when nothing is obsolete.
		if (obsolete.isEmpty()) return;
		RoomDatabase db = (RoomDatabase) dao.database;
		db.beginTransaction();
		try {
			((ChartBarViewHolder) dao.deleteAdapter).handleMultiple(obsolete);
			// If handleMultiple throws, this line is skipped and endTransaction rolls the deletion
			// back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
