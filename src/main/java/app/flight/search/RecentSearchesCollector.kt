/*
 * Reaches the database through the view model's facade and turns a Room query into a flow. Each
 * emission of that flow is forwarded to the view model as a list of Search.
 */
package app.flight.search

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.consent.MeasurementCallable
import de.zalmebex.android.flight.database.AppDatabase_Impl
import de.zalmebex.android.flight.ui.search.models.Search

object RecentSearchesCollector {

    // Observes the Search table and hands the updated searches, newest first, to the collector
    suspend fun collect(fareSource: SearchItemViewModel) {
        val facade = fareSource.facadeHolder.dbFacade
        val db = facade.dbHandler.database
        val dao = db.getSettingsDao()
        // The query has no bind arguments, hence 0.
        val status = RoomSQLiteQuery.acquire("select * from Search where updatedAt is not null order by updatedAt desc", 0)
        // false runs the query outside a transaction. The table array makes Room rerun it after
        // every change to Search, and collect suspends until the coroutine is cancelled.
        CoroutinesRoom.createFlow(
            dao.database as AppDatabase_Impl,
            false,
            arrayOf("Search"),
            MeasurementCallable(0, dao, status),
        ).collect { fareSource.postSearches(it as List<Search>) }
    }
}
