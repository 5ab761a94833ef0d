package app.consent;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.flight.data.AirportSearchHistory;
import app.flight.data.FlightSearchQuery;
import app.flight.data.TrainRide;
import app.search2.Offer;
import app.search2.Shop;

import de.zalmebex.android.flight.database.AppDatabase_Impl;
import de.zalmebex.android.flight.ui.search.models.Search;

/**
 * The flight database's delete and update adapters for the entities that need no converters:
 * kind chooses the table. 3, 7 and 9 update a whole row (the insert adapter's bindings, then the
 * key); the others delete the row with the entity's key.
 */
public final class ChartBarViewHolder extends EntityDeletionOrUpdateAdapter {
    public final int kind;
    public final AppDatabase_Impl database;

    public ChartBarViewHolder(AppDatabase_Impl database, int kind) {
        super(database);
        this.database = database;
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        switch (kind) {
            case 1: return "DELETE FROM `AirportSearchHistory` WHERE `id` = ?";
            case 2: return "DELETE FROM `SearchFilter` WHERE `searchId` = ?";
            case 3: return "UPDATE OR ABORT `SearchFilter` SET " + setClause(new EntityInsertAdapter(database, 3)) + " WHERE `searchId` = ?";
            case 5: return "DELETE FROM `Offer` WHERE `offerId` = ?";
            case 6: return "DELETE FROM `Search` WHERE `id` = ?";
            case 7: return "UPDATE OR ABORT `Shop` SET " + setClause(new EntityInsertAdapter(database, 8)) + " WHERE `id` = ?";
            case 8: return "DELETE FROM `Trainride` WHERE `trainrideId` = ?";
            default: return "UPDATE OR ABORT `Trainride` SET " + setClause(new EntityInsertAdapter(database, 10)) + " WHERE `trainrideId` = ?";
        }
    }

    /** The insert statement's column list as "`a` = ?,`b` = ?". */
    private static String setClause(EntityInsertAdapter insert) {
        String sql = insert.createQuery();
        String columns = sql.substring(sql.indexOf('(') + 1, sql.indexOf(')'));
        return columns.replace(",", " = ?,") + " = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object value) {
        switch (kind) {
            case 1: statement.bindLong(1, ((AirportSearchHistory) value).id); break;
            case 2: statement.bindLong(1, ((FlightSearchQuery) value).searchId); break;
            case 3:
                new EntityInsertAdapter(database, 3).bind(statement, value);
                statement.bindLong(28, ((FlightSearchQuery) value).searchId);
                break;
            case 5: bindKey(statement, 1, ((Offer) value).bookingRef); break;
            case 6: bindKey(statement, 1, ((Search) value).id); break;
            case 7:
                new EntityInsertAdapter(database, 8).bind(statement, value);
                statement.bindLong(5, ((Shop) value).id);
                break;
            case 8: bindKey(statement, 1, ((TrainRide) value).cachedOutboundId); break;
            default:
                new EntityInsertAdapter(database, 10).bind(statement, value);
                bindKey(statement, 13, ((TrainRide) value).cachedOutboundId);
                break;
        }
    }

    private static void bindKey(SupportSQLiteStatement statement, int index, Long key) {
        if (key == null) statement.bindNull(index);
        else statement.bindLong(index, key);
    }
}
