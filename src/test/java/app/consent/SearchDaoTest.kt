package app.consent

import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteStatement
import app.comfort.ComfortClass
import de.zalmebex.android.flight.database.AppDatabase
import de.zalmebex.android.flight.ui.search.models.FlightType
import de.zalmebex.android.flight.ui.search.models.Search
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A search saved through the flight database's search DAO comes back as a saved search, is found by its criteria, and leaves the list when the saved searches are cleared. */
@RunWith(RobolectricTestRunner::class)
class SearchDaoTest {

    @Test
    fun savedSearchIsReadBackFoundAndCleared() {
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "flight_de_de.sqlite")
            .allowMainThreadQueries().build()
        val dao = database.getSettingsDao()
        val outbound = Date(1_800_000_000_000L)
        val back = Date(1_800_600_000_000L)
        val search = Search(2, 1, 0, FlightType.RETURN, ComfortClass.BUSINESS, "BER", "LHR", outbound, "LHR", "BER", back)
        search.isSaved = true
        search.lastSearchedAt = Date()
        database.beginTransaction()
        val id = try {
            (dao.insertAdapter as EntityInsertAdapter2).insertAndReturnId(search).also { database.setTransactionSuccessful() }
        } finally {
            database.endTransaction()
        }

        val saved = dao.savedSearches
        assertEquals(1, saved.size)
        assertEquals(id, saved[0].id)
        assertEquals("LHR", saved[0].outboundAirportArrivalIata)
        assertEquals(back, saved[0].returnStartDate)
        assertEquals(ComfortClass.BUSINESS, saved[0].comfortClass)

        val found = dao.findByCriteria(2, 1, 0, FlightType.RETURN.value, ComfortClass.BUSINESS.value, "BER", "LHR", outbound, "LHR", "BER", back)
        assertNotNull(found)
        assertEquals(id, found.id)

        val clearSaved = dao.clearAdapter as SearchDaoImpl
        val statement: SupportSQLiteStatement = clearSaved.acquire()
        try {
            statement.executeUpdateDelete()
        } finally {
            clearSaved.release(statement)
        }
        assertTrue(dao.savedSearches.isEmpty())
        database.close()
    }
}
