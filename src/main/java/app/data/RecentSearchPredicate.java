/*
 * Accepts a Search only when its outbound start date falls strictly after the value
 * AppUtilsKt.startOfDay gives for now, minus 30 days.
 */
package app.data;

import de.zalmebex.android.flight.ui.search.models.Search;

import org.joda.time.LocalDateTime;

import app.locale.AppUtilsKt;

import filters.Predicate;

public final class RecentSearchPredicate implements Predicate {
	@Override
	public final boolean matches(Object obj) {
		// A non-Search argument fails the cast; null passes the cast and then fails the not-null
		// check.
		Search flight = (Search)obj;
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flight, "data");
		LocalDateTime outboundDate = new LocalDateTime(flight.outboundStartDate);
		LocalDateTime now = LocalDateTime.now();
		kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(now, "now(...)");
		return outboundDate.isAfter(AppUtilsKt.startOfDay(now).minusDays(30));
	}
}
