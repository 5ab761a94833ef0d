package dao;

import androidx.room.RoomDatabase;

/**
 * OrderDao of the hotel database.
 */
public final class OrderDaoImpl implements OrderDao {

    private final RoomDatabase __db;

    public OrderDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }
}
