package app.consent;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The flight database's shared write statements: kind chooses the SQL, as the DAO that builds it
 * uses it. 1 clears the airport search history, 3 deletes a search's flights that have no offer,
 * 7 deletes an offer by id, 8 takes the price alert off the searches that carry it, 9 unmarks the
 * saved searches; the others empty their DAO's table.
 */
public final class SearchDaoImpl extends SharedSQLiteStatement {
    public final int kind;

    public SearchDaoImpl(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 0: return "DELETE FROM Airport";
            case 1: return "DELETE FROM AirportSearchHistory";
            case 3: return "DELETE FROM Flight WHERE searchId = ? AND cheapestOfferId IS NULL";
            case 7: return "DELETE FROM Offer WHERE offerId = ?";
            case 8: return "UPDATE Search SET priceAlertId = NULL WHERE priceAlertId = ?";
            case 9: return "UPDATE Search SET isSaved = 0 WHERE isSaved";
            case 10: return "DELETE FROM TopDestinations";
            case 11: return "DELETE FROM Trainride";
            default: return "DELETE FROM Flight";
        }
    }
}
