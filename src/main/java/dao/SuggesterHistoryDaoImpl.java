package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import recent.RecentSuggestion;

import java.util.ArrayList;
import java.util.List;

/**
 * SuggesterHistoryDao of the hotel database, written as Room writes it.
 */
public final class SuggesterHistoryDaoImpl implements SuggesterHistoryDao {

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RecentSuggestion> __insertionAdapterOfRecentSuggestion;

    public SuggesterHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecentSuggestion = new EntityInsertionAdapter<RecentSuggestion>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `SuggesterHistory` (`id`,`timestamp`,`name`,`hotelName`,`cityName`,`countryName`,`countryCode`,`regionName`,`typeName`,`numberOfHotels`,`latitude`,`longitude`,`cityId`,`districtId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, RecentSuggestion value) {
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.timestamp);
                bindText(stmt, 3, value.name);
                bindText(stmt, 4, value.hotelName);
                bindText(stmt, 5, value.city);
                bindText(stmt, 6, value.country);
                bindText(stmt, 7, value.countryCode);
                bindText(stmt, 8, value.region);
                bindText(stmt, 9, value.type);
                stmt.bindLong(10, value.numberHotels);
                stmt.bindDouble(11, value.latitude);
                stmt.bindDouble(12, value.longitude);
                stmt.bindLong(13, value.cityId);
                stmt.bindLong(14, value.districtId);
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
    public void save(RecentSuggestion suggestion) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecentSuggestion.insert(suggestion);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<RecentSuggestion>> getRecentSuggestions() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `SuggesterHistory` ORDER BY `timestamp` DESC", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"SuggesterHistory"}, false, () -> {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final List<RecentSuggestion> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final RecentSuggestion _item = new RecentSuggestion();
                    _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
                    _item.timestamp = _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp"));
                    _item.name = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name"));
                    _item.hotelName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "hotelName"));
                    _item.city = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "cityName"));
                    _item.country = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "countryName"));
                    _item.countryCode = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode"));
                    _item.region = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "regionName"));
                    _item.type = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "typeName"));
                    _item.numberHotels = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfHotels"));
                    _item.latitude = _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "latitude"));
                    _item.longitude = _cursor.getFloat(CursorUtil.getColumnIndexOrThrow(_cursor, "longitude"));
                    _item.cityId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "cityId"));
                    _item.districtId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "districtId"));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _cursor.close();
            }
        });
    }
}
