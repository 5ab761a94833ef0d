/*
 * Wraps a SearchRepository and an int kind as a no-argument function whose invoke runs one
 * search-table operation through the settings DAO of the repository's database. Kinds 0 and 1
 * return getSavedSearches, kinds 2 and 3 return getRecentSearches, and kind 4 runs the DAO's
 * shared delete statement and returns Unit. Any other kind queries saved searches that carry a
 * price alert and maps each row into a Search. Every branch reaches the DAO afresh through
 * getDbHandler().getDatabase(), so the instance keeps no state beyond its two final fields.
 */
package app.search;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.consent.SearchDaoImpl;
import app.consent.SearchDao;
import app.comfort.ComfortClass;
import app.search2.FlightTypeMapper;
import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import heartbeat.SharedUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Date;

// Runs one search DAO operation, chosen by kind.
public final class DatabaseAccessLambda extends Lambda<Object> implements Function0<Object> {

	/**
	 * Selects the branch in invoke; any value outside 0 to 4, negatives included, falls through to
	 * the price-alert query.
	 */
	public final int kind;
	public final SearchRepository appComponent;

	/**
	 * super(0) declares an arity of zero, matching Function0 and the argument-free invoke.
	 */
	public DatabaseAccessLambda(SearchRepository searchRepository, int i) {
		super(0);
		this.kind = i;
		this.appComponent = searchRepository;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return this.appComponent.getDbHandler().getDatabase().getSettingsDao().getSavedSearches();
			case 1:
				return this.appComponent.getDbHandler().getDatabase().getSettingsDao().getSavedSearches();
			case 2:
				return this.appComponent.getDbHandler().getDatabase().getSettingsDao().getRecentSearches();
			case 3:
				return this.appComponent.getDbHandler().getDatabase().getSettingsDao().getRecentSearches();
			case 4:
				SearchDao searchDao5 = this.appComponent.getDbHandler().getDatabase().getSettingsDao();
				AppDatabase_Impl appDatabase_Impl = (AppDatabase_Impl) searchDao5.database;
				// The check runs before the statement is acquired, so if it throws there is
				// nothing to release yet.
				appDatabase_Impl.assertNotSuspendingTransaction();
				SharedSQLiteStatement deleteStatement = (SearchDaoImpl) searchDao5.clearAdapter;
				// The acquired statement is handed back by the outer finally through release, even
				// when the transaction or the delete throws.
				SupportSQLiteStatement sqliteStatementAcquire = deleteStatement.acquire();
				try {
					// The delete runs in its own transaction; endTransaction keeps the change only
					// if setTransactionSuccessful was reached first, otherwise it rolls the delete
					// back.
					appDatabase_Impl.beginTransaction();
					try {
						sqliteStatementAcquire.executeUpdateDelete();
						appDatabase_Impl.setTransactionSuccessful();
					} finally {
						appDatabase_Impl.endTransaction();
					}
				} finally {
					deleteStatement.release(sqliteStatementAcquire);
				}
				// The row count from executeUpdateDelete is discarded; Unit only reports that the
				// delete finished.
				return Unit.INSTANCE;
			default:
				SearchDao searchDao6 = this.appComponent.getDbHandler().getDatabase().getSettingsDao();
				Object converters = searchDao6.converters;
				// Only rows with isSaved equal to 1 and a non-null priceAlertId match; the query
				// binds no arguments, hence the count 0 given to acquire.
				String sql = "select * from Search where isSaved == 1 and (priceAlertId is not null)";
				RoomSQLiteQuery roomStatementAcquire2 = RoomSQLiteQuery.acquire(sql, 0);
				AppDatabase_Impl appDatabase_Impl2 = (AppDatabase_Impl) searchDao6.database;
				appDatabase_Impl2.assertNotSuspendingTransaction();
				// The cursor and the pooled query are both freed in the finally at the end,
				// whether mapping succeeds or throws.
				Cursor cursorQuery = app.locale.DbUtil.query(appDatabase_Impl2, roomStatementAcquire2, false);
				try {
					// Column positions are resolved by name once, before the loop;
					// getColumnIndexOrThrow throws if a name is absent, so these names must match
					// the Search table's columns.
					int columnIndexOrThrow = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "numberOfAdults");
					int columnIndexOrThrow2 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "numberOfChildren");
					int columnIndexOrThrow3 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "numberOfInfants");
					int columnIndexOrThrow4 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "flightType");
					int columnIndexOrThrow5 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "comfortClass");
					int columnIndexOrThrow6 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "outboundAirportStartIata");
					int columnIndexOrThrow7 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "outboundAirportArrivalIata");
					int columnIndexOrThrow8 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "outboundStartDate");
					int columnIndexOrThrow9 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "returnAirportStartIata");
					int columnIndexOrThrow10 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "returnAirportArrivalIata");
					int columnIndexOrThrow11 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "returnStartDate");
					int columnIndexOrThrow12 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
					int columnIndexOrThrow13 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "cheapestPrice");
					int columnIndexOrThrow14 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "isCheapestOfferDirectFlight");
					int columnIndexOrThrow15 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "tinyId");
					int columnIndexOrThrow16 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSaved");
					int columnIndexOrThrow17 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "isCompleted");
					int columnIndexOrThrow18 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "createdAt");
					int columnIndexOrThrow19 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "updatedAt");
					int columnIndexOrThrow20 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "priceAlertId");
					int columnIndexOrThrow21 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "referencePrice");
					int columnIndexOrThrow22 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "lastHistoryPrice");
					int columnIndexOrThrow23 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "historyPriceUpdatedAt");
					int columnIndexOrThrow24 = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursorQuery, "bookmarkedAt");
					// The list is sized from getCount up front; a query with no matching rows
					// returns an empty list, not null.
					ArrayList arrayList = new ArrayList(cursorQuery.getCount());
					while (cursorQuery.moveToNext()) {
						// Passenger counts and the stored flight-type and comfort-class codes are
						// read without isNull checks; the two codes are turned into FlightType and
						// ComfortClass by FlightTypeMapper and SharedUtils.
						int i = cursorQuery.getInt(columnIndexOrThrow);
						int i2 = cursorQuery.getInt(columnIndexOrThrow2);
						int i3 = cursorQuery.getInt(columnIndexOrThrow3);
						FlightType flightType = FlightTypeMapper.toFlightType(cursorQuery.getInt(columnIndexOrThrow4));
						int i5 = cursorQuery.getInt(columnIndexOrThrow5);
						ComfortClass.Companion.getClass();
						ComfortClass comfortClass = SharedUtils.toComfortClass(i5);
						String string = cursorQuery.getString(columnIndexOrThrow6);
						String string2 = cursorQuery.getString(columnIndexOrThrow7);
						// outboundStartDate is the one date treated as required: null is passed to
						// toDate when the column is NULL, and if toDate yields null the whole call
						// stops with IllegalStateException, while the finally still closes the
						// cursor.
						Long lValueOf = cursorQuery.isNull(columnIndexOrThrow8) ? null : Long.valueOf(
								cursorQuery.getLong(columnIndexOrThrow8));
						Date date = SharedUtils.toDate(lValueOf);
						if (date == null) {
							throw new IllegalStateException(
									"Expected NON-NULL 'java.util.Date', but it was NULL.".toString());
						}
						Date date2 = date;
						// The constructor takes eleven route fields in order; the two return
						// airports and the return date become null when their columns are NULL.
						Search search = new Search(i, i2, i3, flightType, comfortClass, string, string2,
								date2, cursorQuery.isNull(columnIndexOrThrow9) ? null : cursorQuery.getString(columnIndexOrThrow9), cursorQuery.isNull(columnIndexOrThrow10) ? null : cursorQuery.getString(columnIndexOrThrow10), SharedUtils.toDate(cursorQuery.isNull(columnIndexOrThrow11) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow11))));
						// The remaining columns are set after construction; each nullable one goes
						// through an isNull check so SQL NULL becomes a Java null.
						search.id = cursorQuery.isNull(columnIndexOrThrow12) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow12));
						search.cheapestPrice = cursorQuery.getDouble(columnIndexOrThrow13);
						search.isArchived = cursorQuery.getInt(columnIndexOrThrow14) != 0;
						search.tinyId = cursorQuery.isNull(columnIndexOrThrow15) ? null : cursorQuery.getString(columnIndexOrThrow15);
						search.isSaved = cursorQuery.getInt(columnIndexOrThrow16) != 0;
						search.isCompleted = cursorQuery.getInt(columnIndexOrThrow17) != 0;
						// Timestamps are stored as long values and turned into Date by
						// SharedUtils.toDate, with null passed in when the column is NULL.
						search.createdAt = SharedUtils.toDate(
								cursorQuery.isNull(columnIndexOrThrow18) ? null : Long.valueOf(
										cursorQuery.getLong(columnIndexOrThrow18)));
						search.updatedAt = SharedUtils.toDate(
								cursorQuery.isNull(columnIndexOrThrow19) ? null : Long.valueOf(
										cursorQuery.getLong(columnIndexOrThrow19)));
						search.priceAlertId = cursorQuery.isNull(columnIndexOrThrow20) ? null : cursorQuery.getString(columnIndexOrThrow20);
						search.referencePrice = cursorQuery.isNull(columnIndexOrThrow21) ? null : Double.valueOf(
								cursorQuery.getDouble(columnIndexOrThrow21));
						search.lastHistoryPrice = cursorQuery.isNull(columnIndexOrThrow22) ? null : Double.valueOf(
								cursorQuery.getDouble(columnIndexOrThrow22));
						search.historyPriceUpdatedAt = SharedUtils.toDate(
								cursorQuery.isNull(columnIndexOrThrow23) ? null : Long.valueOf(
										cursorQuery.getLong(columnIndexOrThrow23)));
						search.lastSearchedAt = SharedUtils.toDate(
								cursorQuery.isNull(columnIndexOrThrow24) ? null : Long.valueOf(
										cursorQuery.getLong(columnIndexOrThrow24)));
						arrayList.add(search);
					}
					// The finally runs after the list is returned, so the caller receives plain
					// Search objects and never a live cursor.
					return arrayList;
				} finally {
					// The cursor is closed before the query is released, so the RoomSQLiteQuery is
					// given back only once reading has finished.
					cursorQuery.close();
					roomStatementAcquire2.release();
				}
		}
	}
}
