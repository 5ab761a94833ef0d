/*
 * Declares the Room database entry point as one abstract accessor per DAO, each supplied by the
 * implementing subclass. The companion object holds a nullable database name and a nullable shared
 * instance, but it has no creation logic, so whatever opens the database must assign both.
 */
package de.zalmebex.android.flight.database

import androidx.room.RoomDatabase
import app.consent.ActionModeCallbackWrapper
import app.consent.AirlineDaoHolder
import dao.BookingDao
import app.consent.BottomSheetHolder
import app.consent.ConsentRequestHandler
import app.consent.AlertType
import app.consent.FlightDao2
import app.consent.FlightExtDao
import app.consent.FlightQueryBuilder
import app.consent.MultiPurposeHandler
import app.consent.PaymentAccessor
import app.consent.SearchDao
import app.consent.ServiceConnection
import app.consent.StreamEncoder
import app.consent.TrainrideDao

abstract class AppDatabase : RoomDatabase() {

    abstract fun getFlightDao(): FlightDao2

    abstract fun getFlightSearchDao(): ConsentRequestHandler

    abstract fun getFlightOfferDao(): TrainrideDao

    abstract fun getAirportDao(): AirlineDaoHolder

    abstract fun getCityDao(): MultiPurposeHandler

    abstract fun getAirlineDao(): ActionModeCallbackWrapper

    abstract fun getPriceAlertDao(): AlertType

    abstract fun getRecentSearchDao(): FlightQueryBuilder

    abstract fun getFavoriteDao(): FlightExtDao

    abstract fun getWatchlistDao(): BottomSheetHolder

    abstract fun getDirectFlightDao(): ServiceConnection

    abstract fun getHotelDao(): PaymentAccessor

    abstract fun getBookingDao(): BookingDao

    abstract fun getSettingsDao(): SearchDao

    abstract fun getNotificationDao(): StreamEncoder

    companion object {
        var databaseName: String? = null

        /**
         * Volatile makes a write from one thread visible to reads on other threads.
         */
        @Volatile
        var instance: AppDatabase? = null
    }
}
