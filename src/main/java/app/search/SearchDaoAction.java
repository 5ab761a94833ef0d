/*
 * Runs one of two settings-DAO operations on a captured Search, chosen by actionId when invoked.
 * An id of 0 deletes the search in a transaction and returns Unit. Any other value looks up stored
 * searches matching the search's criteria and returns whatever findByCriteria gives.
 */
package app.search;

import androidx.room.RoomDatabase;
import app.consent.ChartBarViewHolder;
import app.consent.SearchDao;
import de.zalmebex.android.flight.ui.search.models.Search;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchDaoAction extends Lambda implements Function0 {
    public final int actionId;
    public final /* synthetic */ SearchRepository this$0;
    public final /* synthetic */ Search value$inlined;

    public SearchDaoAction(SearchRepository searchRepository, Search search, int i) {
        super(0);
        this.actionId = i;
        this.this$0 = searchRepository;
        this.value$inlined = search;
    }

    @Override
    public final Object invoke() {
        int i = this.actionId;
        SearchRepository searchRepository = this.this$0;
        Search search = this.value$inlined;
        // Only 0 has its own case, and every other id falls to the default lookup.
        switch (i) {
            case 0:
                SearchDao settingsDao = searchRepository.getDbHandler().getDatabase().getSettingsDao();
                RoomDatabase roomDatabase = (RoomDatabase) settingsDao.database;
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    ((ChartBarViewHolder) settingsDao.deleteAdapter).handle(search);
                    roomDatabase.setTransactionSuccessful();
                    // Returning inside try still runs endTransaction in finally, which commits
                    // because success was marked first; a throw from the delete rolls back.
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            default:
                SearchDao settingsDao2 = searchRepository.getDbHandler().getDatabase().getSettingsDao();
                // Enum criteria are passed as their value fields. The match covers passenger
                // counts, flight type, comfort class, and the airports and start dates of both
                // directions.
                return settingsDao2.findByCriteria(search.numberOfAdults, search.numberOfChildren, search.numberOfInfants, search.flightType.value, search.comfortClass.value, search.outboundAirportStartIata, search.outboundAirportArrivalIata, search.outboundStartDate, search.returnAirportStartIata, search.returnAirportArrivalIata, search.returnStartDate);
        }
    }
}
