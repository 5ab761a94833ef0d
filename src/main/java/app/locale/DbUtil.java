package app.locale;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Small shared helpers: Room queries and their bind arguments, and the map and id helpers of the trackers.
 */
public final class DbUtil {

    private DbUtil() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return androidx.room.util.DBUtil.query(db, query, maybeCopy, null);
    }

    /** One bind argument, the search id, for each "?" placeholder of the SQL. */
    public static Long[] searchIdArgs(long searchId, String sql) {
        int count = 0;
        for (int i = 0; i < sql.length(); i++)
            if (sql.charAt(i) == '?')
                count++;
        Long[] args = new Long[count];
        for (int i = 0; i < count; i++)
            args[i] = searchId;
        return args;
    }

    public static Long[] args(long searchId, String sql) {
        return searchIdArgs(searchId, sql);
    }

    public static Long[] bindArgs(long searchId, String sql) {
        return searchIdArgs(searchId, sql);
    }

    public static Long[] toLongArray(long searchId, String sql) {
        return searchIdArgs(searchId, sql);
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }

    /** Puts the value under the key unless it is null. */
    public static void putValue(Map<String, Object> map, Object value, String key) {
        if (value != null)
            map.put(key, value);
    }

    public static boolean hasKeys(Map<String, ?> map, String... keys) {
        for (String key : keys)
            if (!map.containsKey(key))
                return false;
        return true;
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    /** The time in ISO 8601, UTC, with milliseconds. */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(timestamp));
    }
}
