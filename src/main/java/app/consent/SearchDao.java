/*
 * Reads stored flight searches from a Room-backed SQLite table named Search and turns each row
 * into a Search model. The constructor that takes the database keeps it in database and builds
 * several adapter objects on that same instance. Each of the three query methods casts database
 * back and checks that no suspending transaction is running. It then runs a pooled RoomSQLiteQuery
 * and decodes rows by column name. findByCriteria returns at most one match for a full set of
 * search parameters, while getSavedSearches and getRecentSearches return ordered lists; each
 * method closes its cursor and releases its statement in a finally block.
 */
package app.consent;

import android.database.Cursor;

import app.comfort.ComfortClass;
import app.locale.DbUtil;
import app.search2.FlightTypeMapper;
import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.FlightType;
import de.zalmebex.android.flight.ui.search.models.Search;
import heartbeat.SharedUtils;

import java.util.ArrayList;
import java.util.Date;

/**
 * There are two constructors: the one taking the database fills every field, while the no-argument
 * one leaves all fields null. The query methods dereference database, so they need an instance
 * built by the first constructor.
 */
public final class SearchDao {
   /**
    * All seven fields are public and typed Object, so any use has to cast them back; the query
    * methods in this class read only database, which they cast to the database class.
    */
   public Object converters;
   public Object database;
   public Object insertAdapter;
   public Object deleteAdapter;
   public Object upsertAdapter;
   public Object queryAdapter;
   public Object clearAdapter;

   public SearchDao(AppDatabase_Impl db) {
      // The conversions the query methods use are static calls on SharedUtils, so they do not go
      // through this instance.
      this.converters = new SharedUtils(9);
      this.database = db;
      // Every adapter is built on the same db that is stored in database, so they work on the
      // database this class reads; the insert and update adapters also receive this DAO.
      this.insertAdapter = new EntityInsertAdapter2(this, db, 2);
      this.deleteAdapter = new ChartBarViewHolder(db, 6);
      this.upsertAdapter = new EntityUpdateAdapter(this, db, 1);
      this.queryAdapter = new SearchDaoImpl(db, 8);
      this.clearAdapter = new SearchDaoImpl(db, 9);
   }

   /**
    * Looks up one stored search whose passenger counts, airports, dates, flight type and comfort
    * class match the arguments, and returns the most recently updated one, or null when nothing
    * matches. The enum-like values arrive as ints, and the dates are stored as epoch milliseconds.
    */
   public Search findByCriteria(int numberOfAdults, int numberOfChildren, int numberOfInfants, int flightType, int comfortClass, String outboundAirportStartIata, String outboundAirportArrivalIata, Date outboundStartDate, String returnAirportStartIata, String returnAirportArrivalIata, Date returnStartDate) {
      // The second argument, 11, must equal the number of ? placeholders in the SQL. The three
      // return conditions also accept rows whose return column is NULL, and the order by updatedAt
      // desc decides which row the single-row read below picks.
      androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("\n        select * from Search\n        where\n            numberOfAdults = ? and\n            numberOfChildren = ? and\n            numberOfInfants = ? and\n            outboundAirportStartIata = ? and\n            outboundAirportArrivalIata = ? and\n            outboundStartDate = ? and\n            (returnAirportStartIata = ? or returnAirportStartIata is null) and\n            (returnAirportArrivalIata = ? or returnAirportArrivalIata is null) and\n            (returnStartDate = ? or returnStartDate is null) and\n            flightType = ? and\n            comfortClass = ?\n        order by updatedAt desc\n    ", 11);
      // Binding indexes follow the placeholder order in the SQL, not the parameter order:
      // flightType and comfortClass are the fourth and fifth parameters but bind to slots 10 and
      // 11.
      statement.bindLong(1, (long)numberOfAdults);
      statement.bindLong(2, (long)numberOfChildren);
      statement.bindLong(3, (long)numberOfInfants);
      statement.bindString(4, outboundAirportStartIata);
      statement.bindString(5, outboundAirportArrivalIata);
      // When the date converts to null, slot 6 is bound to NULL. In SQL, outboundStartDate = NULL
      // is never true, so no row can match and the method returns null.
      Long epochMillis = SharedUtils.toEpochMillis(outboundStartDate);
      if (epochMillis == null) {
         statement.bindNull(6);
      } else {
         statement.bindLong(6, epochMillis);
      }

      // A null return airport binds NULL, so only the is null branch of that condition can hold.
      // For example, a one-way search with null return fields matches only rows whose return
      // fields are NULL. A round-trip search with a return airport of LHR matches rows with LHR
      // and also rows with NULL there.
      if (returnAirportStartIata == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, returnAirportStartIata);
      }

      if (returnAirportArrivalIata == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, returnAirportArrivalIata);
      }

      // The same local is reused for the return date. A null return date works like the return
      // airports: only rows with a NULL returnStartDate match it.
      epochMillis = SharedUtils.toEpochMillis(returnStartDate);
      if (epochMillis == null) {
         statement.bindNull(9);
      } else {
         statement.bindLong(9, epochMillis);
      }

      // The caller passes both codes already as ints, and they are compared directly with the
      // stored integer columns.
      statement.bindLong(10, (long)flightType);
      statement.bindLong(11, (long)comfortClass);
      androidx.room.RoomDatabase db = (AppDatabase_Impl)this.database;
      // This is Room's check that a blocking query is not made from inside a suspending
      // transaction; it throws before any cursor is opened.
      db.assertNotSuspendingTransaction();
      Cursor cursor = DbUtil.query(db, statement, false);

      Search search;
      try {
         // Columns are looked up by name once, before any row is read, so decoding does not depend
         // on the column order that select * returns. If a column is renamed or missing,
         // getColumnIndexOrThrow throws here instead of returning wrong data.
         int numberOfAdultsColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "numberOfAdults");
         int numberOfChildrenColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "numberOfChildren");
         int numberOfInfantsColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "numberOfInfants");
         int flightTypeColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "flightType");
         int comfortClassColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comfortClass");
         int outboundAirportStartIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportStartIata");
         int outboundAirportArrivalIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportArrivalIata");
         int outboundStartDateColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartDate");
         int returnAirportStartIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportStartIata");
         int returnAirportArrivalIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportArrivalIata");
         int returnStartDateColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartDate");
         int idColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int cheapestPriceColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cheapestPrice");
         int isCheapestOfferDirectFlightColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isCheapestOfferDirectFlight");
         int tinyIdColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tinyId");
         int isSavedColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
         int isCompletedColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
         int createdAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
         int updatedAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
         int priceAlertIdColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "priceAlertId");
         int referencePriceColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "referencePrice");
         int lastHistoryPriceColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastHistoryPrice");
         int historyPriceUpdatedAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "historyPriceUpdatedAt");
         int bookmarkedAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookmarkedAt");
         // This stays null when the cursor has no rows, and that null is what the method returns
         // for no match.
         search = null;
         // Only the first row is read. Because of the order by updatedAt desc, that is the match
         // with the latest updatedAt, and any older matches are ignored.
         if (cursor.moveToFirst()) {
            int adults = cursor.getInt(numberOfAdultsColumnIndex);
            int children = cursor.getInt(numberOfChildrenColumnIndex);
            int infants = cursor.getInt(numberOfInfantsColumnIndex);
            // The stored int codes are turned back into FlightType and ComfortClass by mappers.
            // Those mappers must agree with the encoding used when rows were written, or a stored
            // code will read back as a different value.
            FlightType type = FlightTypeMapper.toFlightType(cursor.getInt(flightTypeColumnIndex));
            ComfortClass comfort = SharedUtils.toComfortClass(cursor.getInt(comfortClassColumnIndex));
            String startIata = cursor.getString(outboundAirportStartIataColumnIndex);
            String arrivalIata = cursor.getString(outboundAirportArrivalIataColumnIndex);
            // The outbound date is required by Search. A NULL column, or a conversion that yields
            // null, throws IllegalStateException; the finally block still closes the cursor and
            // releases the statement.
            Date startDate = SharedUtils.toDate(cursor.isNull(outboundStartDateColumnIndex) ? null : Long.valueOf(cursor.getLong(outboundStartDateColumnIndex)));
            if (startDate == null) {
               throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            // Checking isNull first keeps a NULL column as a null reference instead of a value
            // read from an empty column. The outbound airports above are read without this check.
            String returnStartIata = cursor.isNull(returnAirportStartIataColumnIndex) ? null : cursor.getString(returnAirportStartIataColumnIndex);
            String returnArrivalIata = cursor.isNull(returnAirportArrivalIataColumnIndex) ? null : cursor.getString(returnAirportArrivalIataColumnIndex);
            Date returnDate = SharedUtils.toDate(cursor.isNull(returnStartDateColumnIndex) ? null : Long.valueOf(cursor.getLong(returnStartDateColumnIndex)));
            // The constructor takes only the eleven search criteria; id, prices, flags and
            // timestamps are set on the object afterwards, column by column.
            search = new Search(adults, children, infants, type, comfort, startIata, arrivalIata, startDate, returnStartIata, returnArrivalIata, returnDate);
            // The id is a boxed Long, so a row without an id reads back as null, not 0.
            search.id = cursor.isNull(idColumnIndex) ? null : Long.valueOf(cursor.getLong(idColumnIndex));
            search.cheapestPrice = cursor.getDouble(cheapestPriceColumnIndex);
            // The isCheapestOfferDirectFlight column fills isArchived here, and bookmarkedAt fills
            // lastSearchedAt further down; a rename on either side has to keep this pairing. Flags
            // are stored as integers, so any non-zero value counts as true, for example 1 gives
            // true and 0 gives false.
            search.isArchived = cursor.getInt(isCheapestOfferDirectFlightColumnIndex) != 0;
            search.tinyId = cursor.isNull(tinyIdColumnIndex) ? null : cursor.getString(tinyIdColumnIndex);
            search.isSaved = cursor.getInt(isSavedColumnIndex) != 0;
            search.isCompleted = cursor.getInt(isCompletedColumnIndex) != 0;
            search.createdAt = SharedUtils.toDate(cursor.isNull(createdAtColumnIndex) ? null : Long.valueOf(cursor.getLong(createdAtColumnIndex)));
            search.updatedAt = SharedUtils.toDate(cursor.isNull(updatedAtColumnIndex) ? null : Long.valueOf(cursor.getLong(updatedAtColumnIndex)));
            search.priceAlertId = cursor.isNull(priceAlertIdColumnIndex) ? null : cursor.getString(priceAlertIdColumnIndex);
            // Both prices are boxed Doubles, so they can be null, while cheapestPrice above is a
            // primitive read with no null check.
            search.referencePrice = cursor.isNull(referencePriceColumnIndex) ? null : Double.valueOf(cursor.getDouble(referencePriceColumnIndex));
            search.lastHistoryPrice = cursor.isNull(lastHistoryPriceColumnIndex) ? null : Double.valueOf(cursor.getDouble(lastHistoryPriceColumnIndex));
            search.historyPriceUpdatedAt = SharedUtils.toDate(cursor.isNull(historyPriceUpdatedAtColumnIndex) ? null : Long.valueOf(cursor.getLong(historyPriceUpdatedAtColumnIndex)));
            // bookmarkedAt is the same column that getSavedSearches orders by.
            search.lastSearchedAt = SharedUtils.toDate(cursor.isNull(bookmarkedAtColumnIndex) ? null : Long.valueOf(cursor.getLong(bookmarkedAtColumnIndex)));
         }
      } finally {
         // The cursor is closed before the statement is released. release returns the
         // RoomSQLiteQuery to Room's shared pool, so the statement must not be touched after this
         // point.
         cursor.close();
         statement.release();
      }

      // This is either a fully filled Search or null; a row with a NULL outbound date never gets
      // here, because the exception above ends the method first.
      return search;
   }

   /**
    * Returns every search flagged as saved, with the most recently bookmarked first. The list is
    * empty, not null, when nothing is saved.
    */
   public ArrayList<Search> getSavedSearches() {
      // where isSaved keeps rows whose stored value is non-zero, so rows holding 0 or NULL are
      // left out. With desc ordering, SQLite puts rows whose bookmarkedAt is NULL after all dated
      // rows.
      androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("select * from Search\n         where isSaved\n         order by bookmarkedAt desc", 0);
      androidx.room.RoomDatabase db = (AppDatabase_Impl)this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DbUtil.query(db, statement, false);

      ArrayList<Search> searches;
      try {
         int numberOfAdultsColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "numberOfAdults");
         int numberOfChildrenColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "numberOfChildren");
         int numberOfInfantsColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "numberOfInfants");
         int flightTypeColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "flightType");
         int comfortClassColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comfortClass");
         int outboundAirportStartIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportStartIata");
         int outboundAirportArrivalIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportArrivalIata");
         int outboundStartDateColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartDate");
         int returnAirportStartIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportStartIata");
         int returnAirportArrivalIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportArrivalIata");
         int returnStartDateColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartDate");
         int idColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int cheapestPriceColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cheapestPrice");
         int isCheapestOfferDirectFlightColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isCheapestOfferDirectFlight");
         int tinyIdColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tinyId");
         int isSavedColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
         int isCompletedColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
         int createdAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
         int updatedAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
         int priceAlertIdColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "priceAlertId");
         int referencePriceColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "referencePrice");
         int lastHistoryPriceColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastHistoryPrice");
         int historyPriceUpdatedAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "historyPriceUpdatedAt");
         int bookmarkedAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookmarkedAt");
         // The list is sized to the row count up front; with no rows it is created empty and
         // returned as such.
         searches = new ArrayList<>(cursor.getCount());

         // A fresh cursor starts before the first row, so moveToNext visits each row once. Each
         // row is decoded exactly as in findByCriteria.
         while(cursor.moveToNext()) {
            int adults = cursor.getInt(numberOfAdultsColumnIndex);
            int children = cursor.getInt(numberOfChildrenColumnIndex);
            int infants = cursor.getInt(numberOfInfantsColumnIndex);
            FlightType type = FlightTypeMapper.toFlightType(cursor.getInt(flightTypeColumnIndex));
            ComfortClass comfort = SharedUtils.toComfortClass(cursor.getInt(comfortClassColumnIndex));
            String startIata = cursor.getString(outboundAirportStartIataColumnIndex);
            String arrivalIata = cursor.getString(outboundAirportArrivalIataColumnIndex);
            Date startDate = SharedUtils.toDate(cursor.isNull(outboundStartDateColumnIndex) ? null : Long.valueOf(cursor.getLong(outboundStartDateColumnIndex)));
            // A single row with a NULL outbound date aborts the whole call, and no partial list is
            // returned.
            if (startDate == null) {
               throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            String returnStartIata = cursor.isNull(returnAirportStartIataColumnIndex) ? null : cursor.getString(returnAirportStartIataColumnIndex);
            String returnArrivalIata = cursor.isNull(returnAirportArrivalIataColumnIndex) ? null : cursor.getString(returnAirportArrivalIataColumnIndex);
            Date returnDate = SharedUtils.toDate(cursor.isNull(returnStartDateColumnIndex) ? null : Long.valueOf(cursor.getLong(returnStartDateColumnIndex)));
            Search search = new Search(adults, children, infants, type, comfort, startIata, arrivalIata, startDate, returnStartIata, returnArrivalIata, returnDate);
            search.id = cursor.isNull(idColumnIndex) ? null : Long.valueOf(cursor.getLong(idColumnIndex));
            search.cheapestPrice = cursor.getDouble(cheapestPriceColumnIndex);
            // Same column-to-field pairing as in findByCriteria: isCheapestOfferDirectFlight goes
            // to isArchived.
            search.isArchived = cursor.getInt(isCheapestOfferDirectFlightColumnIndex) != 0;
            search.tinyId = cursor.isNull(tinyIdColumnIndex) ? null : cursor.getString(tinyIdColumnIndex);
            search.isSaved = cursor.getInt(isSavedColumnIndex) != 0;
            search.isCompleted = cursor.getInt(isCompletedColumnIndex) != 0;
            search.createdAt = SharedUtils.toDate(cursor.isNull(createdAtColumnIndex) ? null : Long.valueOf(cursor.getLong(createdAtColumnIndex)));
            search.updatedAt = SharedUtils.toDate(cursor.isNull(updatedAtColumnIndex) ? null : Long.valueOf(cursor.getLong(updatedAtColumnIndex)));
            search.priceAlertId = cursor.isNull(priceAlertIdColumnIndex) ? null : cursor.getString(priceAlertIdColumnIndex);
            search.referencePrice = cursor.isNull(referencePriceColumnIndex) ? null : Double.valueOf(cursor.getDouble(referencePriceColumnIndex));
            search.lastHistoryPrice = cursor.isNull(lastHistoryPriceColumnIndex) ? null : Double.valueOf(cursor.getDouble(lastHistoryPriceColumnIndex));
            search.historyPriceUpdatedAt = SharedUtils.toDate(cursor.isNull(historyPriceUpdatedAtColumnIndex) ? null : Long.valueOf(cursor.getLong(historyPriceUpdatedAtColumnIndex)));
            search.lastSearchedAt = SharedUtils.toDate(cursor.isNull(bookmarkedAtColumnIndex) ? null : Long.valueOf(cursor.getLong(bookmarkedAtColumnIndex)));
            // Rows are added in cursor order, so the list keeps the bookmarkedAt desc order of the
            // query.
            searches.add(search);
         }
      } finally {
         // Runs on success and on any exception thrown while decoding, so the cursor and the
         // pooled statement are always handed back.
         cursor.close();
         statement.release();
      }

      // The caller receives a new list built by this call.
      return searches;
   }

   /**
    * Returns every search that has an updatedAt value, with the newest first; the list is empty
    * when no row qualifies.
    */
   public ArrayList<Search> getRecentSearches() {
      // There are no placeholders, so acquire is given 0 arguments and nothing is bound. The is
      // not null filter means every row returned has updatedAt set, so the ordering never has to
      // place NULLs.
      androidx.room.RoomSQLiteQuery statement = androidx.room.RoomSQLiteQuery.acquire("select * from Search where updatedAt is not null order by updatedAt desc", 0);
      androidx.room.RoomDatabase db = (AppDatabase_Impl)this.database;
      db.assertNotSuspendingTransaction();
      Cursor cursor = DbUtil.query(db, statement, false);

      ArrayList<Search> searches;
      try {
         int numberOfAdultsColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "numberOfAdults");
         int numberOfChildrenColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "numberOfChildren");
         int numberOfInfantsColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "numberOfInfants");
         int flightTypeColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "flightType");
         int comfortClassColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "comfortClass");
         int outboundAirportStartIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportStartIata");
         int outboundAirportArrivalIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundAirportArrivalIata");
         int outboundStartDateColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "outboundStartDate");
         int returnAirportStartIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportStartIata");
         int returnAirportArrivalIataColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnAirportArrivalIata");
         int returnStartDateColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "returnStartDate");
         int idColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int cheapestPriceColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "cheapestPrice");
         int isCheapestOfferDirectFlightColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isCheapestOfferDirectFlight");
         int tinyIdColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "tinyId");
         int isSavedColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isSaved");
         int isCompletedColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
         int createdAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
         int updatedAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
         int priceAlertIdColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "priceAlertId");
         int referencePriceColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "referencePrice");
         int lastHistoryPriceColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "lastHistoryPrice");
         int historyPriceUpdatedAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "historyPriceUpdatedAt");
         int bookmarkedAtColumnIndex = androidx.room.util.CursorUtil.getColumnIndexOrThrow(cursor, "bookmarkedAt");
         // Pre-sized to the row count; with zero rows the result is an empty list.
         searches = new ArrayList<>(cursor.getCount());

         // Same per-row decoding as getSavedSearches; only the filter and ordering of the query
         // differ.
         while(cursor.moveToNext()) {
            int adults = cursor.getInt(numberOfAdultsColumnIndex);
            int children = cursor.getInt(numberOfChildrenColumnIndex);
            int infants = cursor.getInt(numberOfInfantsColumnIndex);
            FlightType type = FlightTypeMapper.toFlightType(cursor.getInt(flightTypeColumnIndex));
            ComfortClass comfort = SharedUtils.toComfortClass(cursor.getInt(comfortClassColumnIndex));
            String startIata = cursor.getString(outboundAirportStartIataColumnIndex);
            String arrivalIata = cursor.getString(outboundAirportArrivalIataColumnIndex);
            Date startDate = SharedUtils.toDate(cursor.isNull(outboundStartDateColumnIndex) ? null : Long.valueOf(cursor.getLong(outboundStartDateColumnIndex)));
            // As in the other methods, a NULL outbound date in any row throws and ends the whole
            // call.
            if (startDate == null) {
               throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
            }
            String returnStartIata = cursor.isNull(returnAirportStartIataColumnIndex) ? null : cursor.getString(returnAirportStartIataColumnIndex);
            String returnArrivalIata = cursor.isNull(returnAirportArrivalIataColumnIndex) ? null : cursor.getString(returnAirportArrivalIataColumnIndex);
            Date returnDate = SharedUtils.toDate(cursor.isNull(returnStartDateColumnIndex) ? null : Long.valueOf(cursor.getLong(returnStartDateColumnIndex)));
            Search search = new Search(adults, children, infants, type, comfort, startIata, arrivalIata, startDate, returnStartIata, returnArrivalIata, returnDate);
            search.id = cursor.isNull(idColumnIndex) ? null : Long.valueOf(cursor.getLong(idColumnIndex));
            search.cheapestPrice = cursor.getDouble(cheapestPriceColumnIndex);
            // The flag read from isCheapestOfferDirectFlight is stored in isArchived, as in the
            // other two methods.
            search.isArchived = cursor.getInt(isCheapestOfferDirectFlightColumnIndex) != 0;
            search.tinyId = cursor.isNull(tinyIdColumnIndex) ? null : cursor.getString(tinyIdColumnIndex);
            search.isSaved = cursor.getInt(isSavedColumnIndex) != 0;
            search.isCompleted = cursor.getInt(isCompletedColumnIndex) != 0;
            search.createdAt = SharedUtils.toDate(cursor.isNull(createdAtColumnIndex) ? null : Long.valueOf(cursor.getLong(createdAtColumnIndex)));
            search.updatedAt = SharedUtils.toDate(cursor.isNull(updatedAtColumnIndex) ? null : Long.valueOf(cursor.getLong(updatedAtColumnIndex)));
            search.priceAlertId = cursor.isNull(priceAlertIdColumnIndex) ? null : cursor.getString(priceAlertIdColumnIndex);
            search.referencePrice = cursor.isNull(referencePriceColumnIndex) ? null : Double.valueOf(cursor.getDouble(referencePriceColumnIndex));
            search.lastHistoryPrice = cursor.isNull(lastHistoryPriceColumnIndex) ? null : Double.valueOf(cursor.getDouble(lastHistoryPriceColumnIndex));
            search.historyPriceUpdatedAt = SharedUtils.toDate(cursor.isNull(historyPriceUpdatedAtColumnIndex) ? null : Long.valueOf(cursor.getLong(historyPriceUpdatedAtColumnIndex)));
            // lastSearchedAt comes from bookmarkedAt, not from updatedAt, even though this query
            // filters and sorts by updatedAt.
            search.lastSearchedAt = SharedUtils.toDate(cursor.isNull(bookmarkedAtColumnIndex) ? null : Long.valueOf(cursor.getLong(bookmarkedAtColumnIndex)));
            searches.add(search);
         }
      } finally {
         // The cursor is closed and the statement returned to the pool on every path out of the
         // try block.
         cursor.close();
         statement.release();
      }

      // Entries are newest first by updatedAt, as ordered in the query.
      return searches;
   }

   /**
    * Leaves every field null; calling a query method on such an instance fails when it
    * dereferences database.
    */
   public SearchDao() {
   }
}
