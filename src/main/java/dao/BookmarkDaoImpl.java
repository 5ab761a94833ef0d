package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.zalmebex.android.hotelkit.database.Converters;

import entities.BookmarkList;
import ge.Bookmark;

import java.util.ArrayList;
import java.util.List;

/**
 * BookmarkDao of the hotel database, written as Room writes it.
 */
public final class BookmarkDaoImpl implements BookmarkDao {

    private static final String COLUMNS = "`listName`,`listId`,`timestamp`,`hotelId`,`hotelName`,`typeName`,`arrivalDate`,`departureDate`,`thumbnailUrl`,`thumbnailShopId`,`thumbnailShopName`,`city`,`countryName`,`street`,`zipCode`,`price`,`currency`,`shopName`,`shopIconUrl`,`adults`,`rooms`,`children`,`stars`,`rating`,`distanceToCityCenter`,`iconicFeatures`,`isHistory`,`catalogDescription`,`startAirportIata`,`packageFlight`";

    private final RoomDatabase __db;
    private final Converters __converters = new Converters();
    private final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;
    private final SharedSQLiteStatement __preparedStmtOfInsertBookmark;
    private final SharedSQLiteStatement __preparedStmtOfRemoveById;

    public BookmarkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `Bookmarks` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Bookmark value) {
                bindText(stmt, 1, value.listName);
                stmt.bindLong(2, value.listId);
                stmt.bindLong(3, value.timestamp);
                stmt.bindLong(4, value.hotelId);
                bindText(stmt, 5, value.name);
                bindText(stmt, 6, value.typeName);
                bindText(stmt, 7, value.checkIn);
                bindText(stmt, 8, value.checkOut);
                bindText(stmt, 9, value.thumbnailUrl);
                stmt.bindLong(10, value.thumbnailShopId);
                bindText(stmt, 11, value.thumbnailShopName);
                bindText(stmt, 12, value.cityName);
                bindText(stmt, 13, value.country);
                bindText(stmt, 14, value.street);
                bindText(stmt, 15, value.zipCode);
                stmt.bindDouble(16, value.price);
                bindText(stmt, 17, value.currencyCode);
                bindText(stmt, 18, value.shopName);
                bindText(stmt, 19, value.shopIconUrl);
                stmt.bindLong(20, value.adults);
                stmt.bindLong(21, value.rooms);
                bindText(stmt, 22, value.childrenAges == null ? null : __converters.listToJsonString(toList(value.childrenAges)));
                stmt.bindLong(23, value.stars);
                stmt.bindLong(24, value.rating);
                stmt.bindLong(25, value.distanceToCityCenter);
                bindText(stmt, 26, value.iconicFeatures);
                stmt.bindLong(27, value.isHistory ? 1 : 0);
                bindText(stmt, 28, value.catalogDescription);
                bindText(stmt, 29, value.startAirport);
                bindText(stmt, 30, value.packageFlight == null ? null : __converters.gson.toJson(value.packageFlight));
            }
        };
        this.__preparedStmtOfInsertBookmark = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "INSERT INTO `Bookmarks` (`listName`,`listId`,`timestamp`,`hotelId`,`arrivalDate`,`departureDate`,`adults`,`children`,`rooms`,`startAirportIata`,"
                        + "`thumbnailShopId`,`price`,`stars`,`rating`,`distanceToCityCenter`,`isHistory`) "
                        + "SELECT `listName`, `id`, ?, ?, ?, ?, ?, ?, ?, ?, 0, 0, 0, 0, 0, 0 FROM `BookmarkLists` WHERE `listName` = ?";
            }
        };
        this.__preparedStmtOfRemoveById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Bookmarks` WHERE `id` = ?";
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    private static List<Integer> toList(int[] values) {
        final List<Integer> list = new ArrayList<>(values.length);
        for (int value : values) {
            list.add(value);
        }
        return list;
    }

    @Override
    public long insert(Bookmark bookmark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfBookmark.insertAndReturnId(bookmark);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertBookmark(String listName, int hotelId, String checkIn, String checkOut, int adults, List<Integer> children, int rooms, String startAirportIata) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertBookmark.acquire();
        _stmt.bindLong(1, System.currentTimeMillis());
        _stmt.bindLong(2, hotelId);
        bindText(_stmt, 3, checkIn);
        bindText(_stmt, 4, checkOut);
        _stmt.bindLong(5, adults);
        bindText(_stmt, 6, children == null ? null : __converters.listToJsonString(children));
        _stmt.bindLong(7, rooms);
        bindText(_stmt, 8, startAirportIata);
        bindText(_stmt, 9, listName);
        __db.beginTransaction();
        try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfInsertBookmark.release(_stmt);
        }
    }

    @Override
    public void removeById(int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveById.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfRemoveById.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Bookmark>> getBookmarksByListId(int listId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Bookmarks` WHERE `listId` = ? ORDER BY `timestamp` DESC", 1);
        _statement.bindLong(1, listId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"Bookmarks"}, false, () -> readBookmarks(_statement, false));
    }

    @Override
    public List<Bookmark> getBookmarksByIds(List<Integer> ids) {
        final StringBuilder _sql = new StringBuilder("SELECT * FROM `Bookmarks` WHERE `id` IN (");
        for (int i = 0; i < ids.size(); i++) {
            _sql.append(i == 0 ? "?" : ",?");
        }
        _sql.append(")");
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql.toString(), ids.size());
        int _argIndex = 1;
        for (Integer id : ids) {
            if (id == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, id);
            }
            _argIndex++;
        }
        __db.assertNotSuspendingTransaction();
        return readBookmarks(_statement, true);
    }

    @Override
    public LiveData<List<Bookmark>> lastSeenHotels() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `Bookmarks` WHERE `isHistory` = 1 ORDER BY `timestamp` DESC", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"Bookmarks"}, false, () -> readBookmarks(_statement, false));
    }

    @Override
    public LiveData<BookmarkList> getBookmarkListById(int id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `BookmarkLists` WHERE `id` = ?", 1);
        _statement.bindLong(1, id);
        return __db.getInvalidationTracker().createLiveData(new String[]{"BookmarkLists"}, false, () -> {
            final List<BookmarkList> lists = readLists(_statement, false);
            return lists.isEmpty() ? null : lists.get(0);
        });
    }

    @Override
    public LiveData<List<BookmarkList>> listsForHotel(int hotelId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `BookmarkLists` WHERE `id` IN (SELECT `listId` FROM `Bookmarks` WHERE `hotelId` = ?)", 1);
        _statement.bindLong(1, hotelId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"BookmarkLists", "Bookmarks"}, false, () -> readLists(_statement, false));
    }

    @Override
    public LiveData<List<BookmarkList>> getAllListsLiveData() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `BookmarkLists`", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"BookmarkLists"}, false, () -> readLists(_statement, false));
    }

    /** Runs the query; a one-off query gives its statement back afterwards, a LiveData's keeps it. */
    private List<Bookmark> readBookmarks(RoomSQLiteQuery _statement, boolean release) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Bookmark> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Bookmark _item = new Bookmark();
                _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
                _item.listName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "listName"));
                _item.listId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "listId"));
                _item.timestamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp"));
                _item.hotelId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "hotelId"));
                _item.name = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hotelName"));
                _item.typeName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "typeName"));
                _item.checkIn = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDate"));
                _item.checkOut = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate"));
                _item.thumbnailUrl = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailUrl"));
                _item.thumbnailShopId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailShopId"));
                _item.thumbnailShopName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailShopName"));
                _item.cityName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "city"));
                _item.country = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "countryName"));
                _item.street = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "street"));
                _item.zipCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode"));
                _item.price = _cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "price"));
                _item.currencyCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "currency"));
                _item.shopName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "shopName"));
                _item.shopIconUrl = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "shopIconUrl"));
                _item.adults = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "adults"));
                _item.rooms = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "rooms"));
                final String _children = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "children"));
                if (_children != null) {
                    final List<Integer> _ages = __converters.jsonStringToList(_children);
                    _item.childrenAges = new int[_ages.size()];
                    for (int i = 0; i < _ages.size(); i++) {
                        _item.childrenAges[i] = _ages.get(i);
                    }
                }
                _item.stars = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "stars"));
                _item.rating = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "rating"));
                _item.distanceToCityCenter = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "distanceToCityCenter"));
                _item.iconicFeatures = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "iconicFeatures"));
                _item.isHistory = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory")) != 0;
                _item.catalogDescription = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "catalogDescription"));
                _item.startAirport = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "startAirportIata"));
                _item.packageFlight = __converters.jsonStringToPackageFlight(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "packageFlight")));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            if (release) {
                _statement.release();
            }
        }
    }

    private List<BookmarkList> readLists(RoomSQLiteQuery _statement, boolean release) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<BookmarkList> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(new BookmarkList(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
                        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "listName"))));
            }
            return _result;
        } finally {
            _cursor.close();
            if (release) {
                _statement.release();
            }
        }
    }
}
