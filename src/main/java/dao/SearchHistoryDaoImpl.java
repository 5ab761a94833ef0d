package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.zalmebex.android.hotelkit.database.Converters;

import ge.SearchHistoryItem;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * SearchHistoryDao of the hotel database, written as Room writes it.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {

    private final RoomDatabase __db;
    private final Converters __converters = new Converters();
    private final EntityInsertionAdapter<SearchHistoryItem> __insertionAdapterOfSearchHistoryItem;

    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistoryItem = new EntityInsertionAdapter<SearchHistoryItem>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `SearchHistory` (`id`,`placeId`,`cityId`,`name`,`type`,`countryCode`,`countryName`,`numberOfHotels`,`arrivalDate`,`departureDate`,`numberOfAdults`,`children`,`numberOfRooms`,`price`,`currency`,`latitude`,`longitude`,`imageUrl`,`timestamp`,`startAirportIata`,`pricePackage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SearchHistoryItem value) {
                stmt.bindLong(1, value.getUid());
                bindText(stmt, 2, value.getId());
                if (value.getCityId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, value.getCityId());
                }
                bindText(stmt, 4, value.getName());
                bindText(stmt, 5, value.getType());
                bindText(stmt, 6, value.getCountryCode());
                bindText(stmt, 7, value.getCountry());
                stmt.bindLong(8, value.getNumberHotels());
                bindText(stmt, 9, value.getCheckIn());
                bindText(stmt, 10, value.getCheckOut());
                stmt.bindLong(11, value.getNumberAdults());
                bindText(stmt, 12, __converters.listToJsonString(value.getChildren()));
                stmt.bindLong(13, value.getNumberRooms());
                stmt.bindDouble(14, value.getPrice());
                bindText(stmt, 15, value.getCurrency());
                stmt.bindDouble(16, value.getLatitude());
                stmt.bindDouble(17, value.getLongitude());
                bindText(stmt, 18, value.getImageUrl());
                stmt.bindLong(19, value.getTimestamp());
                bindText(stmt, 20, value.getStartAirportIata());
                if (value.getPricePackage() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindDouble(21, value.getPricePackage());
                }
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

    @Override
    public long insert(SearchHistoryItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfSearchHistoryItem.insertAndReturnId(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flow<List<SearchHistoryItem>> getSearchHistory() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `SearchHistory` ORDER BY `timestamp` DESC", 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"SearchHistory"}, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final List<SearchHistoryItem> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final SearchHistoryItem _item = new SearchHistoryItem(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")));
                    _item.setId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "placeId")));
                    final int _cityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
                    _item.setCityId(_cursor.isNull(_cityId) ? null : _cursor.getInt(_cityId));
                    _item.setName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")));
                    _item.setType(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")));
                    _item.setCountryCode(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode")));
                    _item.setCountry(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "countryName")));
                    _item.setNumberHotels(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfHotels")));
                    _item.setCheckIn(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalDate")));
                    _item.setCheckOut(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "departureDate")));
                    _item.setNumberAdults(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAdults")));
                    final String _children = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "children"));
                    if (_children != null) {
                        _item.setChildren(__converters.jsonStringToList(_children));
                    }
                    _item.setNumberRooms(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfRooms")));
                    _item.setPrice(_cursor.getDouble(CursorUtil.getColumnIndexOrThrow(_cursor, "price")));
                    _item.setCurrency(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "currency")));
                    _item.setLatitude(_cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "latitude")));
                    _item.setLongitude(_cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "longitude")));
                    _item.setImageUrl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl")));
                    _item.setTimestamp(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")));
                    _item.setStartAirportIata(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "startAirportIata")));
                    final int _pricePackage = CursorUtil.getColumnIndexOrThrow(_cursor, "pricePackage");
                    _item.setPricePackage(_cursor.isNull(_pricePackage) ? null : _cursor.getDouble(_pricePackage));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }

    @Override
    public LiveData<String> latestStartAirport() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `startAirportIata` FROM `SearchHistory` WHERE `startAirportIata` IS NOT NULL ORDER BY `timestamp` DESC LIMIT 1", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"SearchHistory"}, false, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                return _cursor.moveToFirst() ? _cursor.getString(0) : null;
            } finally {
                _cursor.close();
            }
        });
    }
}
