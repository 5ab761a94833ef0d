package app.flight.search

import de.zalmebex.android.flight.database.AppDatabase_Impl

object RecentSearchesCollector {

    // Observes the Search table and hands the updated searches, newest first, to the collector
    suspend fun collect(fareSource: FareSource, handler: MultiPurposeHandler) {
        val facade = fareSource.facadeHolder.dbFacade
        val db = facade.dbHandler.database
        val dao = db.settingsDao()
        // Rows without updatedAt are left out. The flow emits again whenever the Search table
        // changes.
        val status = RoomStatement.acquire(0, "select * from Search where updatedAt is not null order by updatedAt desc")
        CoroutineRoom.createFlow(
            dao.database as AppDatabase_Impl,
            arrayOf("Search"),
            MeasurementCallable(0, dao, status),
        ).collect(StorageHelper(2, fareSource, handler))
    }
}
