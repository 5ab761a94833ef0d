package dao;

/**
 * The rows of the hotel database that no screen reads.
 */
public interface OrderedRoomDao {
}
