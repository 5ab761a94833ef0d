/*
 * One Comparator with several orderings chosen by type: searches by recency, two byte-array
 * orders, filter items with selected ones first, and delegation to two shared comparators for the
 * remaining types.
 */
package app.data;

import de.zalmebex.android.flight.ui.search.models.Search;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Date;

import app.filter.FilterItem;
import app.flight.search.OfferComparator;
import app.search.results.SearchDateComparator;

public final class SortComparator implements Comparator {
	public final int type;

	public SortComparator(int type) {
		this.type = type;
	}

	@Override
	public final int compare(Object obj0, Object obj1) {
		switch (type) {
			case 0:
				Search search1 = (Search)obj0;
				Search search2 = (Search)obj1;
				// Each side falls back from updatedAt to createdAt to the current time, then sorts
				// newest first; for stamps of 10 and 20 ms the result is 1, which puts 20 first.
				Date date1 = search1.updatedAt;
				if (date1 == null) {
					date1 = search1.createdAt;
					if (date1 == null) {
						date1 = new Date();
					}
				}

				Date date2 = search2.updatedAt;
				if (date2 == null) {
					date2 = search2.createdAt;
					if (date2 == null) {
						date2 = new Date();
					}
				}

				return date1.getTime() > date2.getTime() ? -1 : date1.getTime() < date2.getTime() ? 1 : 0;
			case 1:
				byte[] first = (byte[])obj0;
				byte[] second = (byte[])obj1;
				// Length decides first, so {9} sorts before {1,1}; only arrays of equal length
				// compare bytes, as signed values.
				if (first.length == second.length) {
					for (int i = 0; i < first.length; i++) {
						byte x = first[i];
						byte y = second[i];
						if (x != y) {
							return x - y;
						}
					}
					return 0;
				}
				return first.length - second.length;
			case 4:
				// Selected items come first, then captions ordered by Collator; non-FilterItem
				// values sort after FilterItems and tie with each other.
				if(obj0 instanceof FilterItem  && obj1 instanceof FilterItem) {
					FilterItem item0 = (FilterItem)obj0;
					FilterItem item1 = (FilterItem)obj1;
					if (item0.selected && item1.selected) {
						return Collator.getInstance().compare(item0.caption, item1.caption);
					}
					if (!item0.selected) {
						if (item1.selected) {
							return 1;
						}
						return Collator.getInstance().compare(item0.caption, item1.caption);
					}
				}
				else if(!(obj0 instanceof FilterItem)) {
					if(obj1 instanceof FilterItem) {
						return 1;
					}
					return 0;
				}

				// Reached when item0 is selected and item1 is not, or when only obj0 is a
				// FilterItem.
				return -1;
			case 5:
				byte[] b1 = (byte[])obj0;
				byte[] b2 = (byte[])obj1;
				// Null sorts before any array; after that, bytes compare lexicographically as
				// signed values with a shorter prefix first, so {1,2} against {1,5} gives -3 and
				// {1} against {1,0} gives -1.
				if (b1 == b2) {
					return 0;
				}

				if (b1 == null) {
					return -1;
				}

				if (b2 == null) {
					return 1;
				}

				int i1;
				for(i1 = 0; i1 < Math.min(b1.length, b2.length); ++i1) {
					byte b3 = b1[i1];
					byte b4 = b2[i1];
					if (b3 != b4) {
						return b3 - b4;
					}
				}

				return b1.length == b2.length ? 0 : b1.length - b2.length;
			case 6:
				return ((Number)OfferComparator.INSTANCE.invoke(obj0, obj1)).intValue();
			// Every other type, including 2 and 3, goes to SearchDateComparator.
			default:
				return ((Number)SearchDateComparator.INSTANCE.invoke(obj0, obj1)).intValue();
		}
	}

}
