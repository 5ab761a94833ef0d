/*
 * Holds the search-result filter actions in one zero-argument function object whose caseId picks
 * the branch that invoke runs. Case 0 loads every airport list for the search and returns
 * AirportConstraints. Case 1 queries the price range and returns PriceConstraints or null. Cases 2
 * to 5 track a filter screen event and navigate to the matching filter list. Case 6 hands
 * navigation to the search view model. Any other id, such as the 7 set by the flight constructor,
 * marks a flight non-refundable, shows its badge and runs a callback. The four untyped slots are
 * cast according to the case, so a mismatched slot throws ClassCastException.
 */
package app.search

import app.search2.FilterType
import app.search2.ResultsScreenGroup as ResultsScreenAction
import android.os.Bundle
import android.view.View
import androidx.room.RoomSQLiteQuery
import app.network.Utils2
import constraints.AirportConstraints
import constraints.FilterKey as FilterConstraint
import constraints.FilterMap
import constraints.PriceConstraints
import constraints.SetConstraint
import app.consent.FlightDao2 as FlightDao
import app.consent.MultiPurposeHandler
import app.offers.FixedFare
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.database.AppDatabase_Impl
import app.shell.BaseActivity as BaseActivityFlight
import de.zalmebex.android.flight.ui.search.fragments.FilterListAirlinesFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListOutboundAirportsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListReturnAirportsFragment
import de.zalmebex.android.flight.ui.search.fragments.FilterListShopsFragment
import de.zalmebex.android.flight.ui.search.fragments.FlightOffersFilterFragment
import de.zalmebex.android.flight.ui.search.models.Flight
import de.zalmebex.android.flight.ui.search.models.Search
import de.zalmebex.android.flight.ui.search.views.SubmitButton
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.locale.DbUtil
import app.flight.search.ReturnFlightViewModel as FilterPresenter
import app.flight.search.FlightDetailViewModel
import app.flight.search.FlightListViewModel as FlightListFragment
import app.flight.search.FlightSearchViewModel
import app.flight.search.SearchFilterPresenter
import app.flight.search.FlightResultListViewModel
import app.flight.search.SearchViewModelFactory

/**
 * Shared lambda for the search result filters; [caseId] selects the action that [invoke] runs.
 */
class FilterActionLambda : Lambda<Any?>, Function0<Any?> {
    /**
     * Read only in invoke. Values 0 to 6 have their own branches, and every other value goes to
     * the flight badge branch.
     */
    val caseId: Int
    /**
     * target, source, filter and callback have no fixed type. Each branch casts them to what it
     * needs; for example, in case 0 they are the Search, the FlightDao, the FilterMap and the
     * airport lookup handler.
     */
    val target: Any?
    val source: Any?
    val filter: Any?
    val callback: Any?

    constructor(flight: Flight, detail: FlightDetailViewModel, activity: BaseActivityFlight, callback: Function0<Any?>) : super(0) {
        // 7 matches no numbered branch, so invoke takes the else branch, which expects exactly
        // these four argument types.
        this.caseId = 7
        this.target = flight
        this.source = detail
        this.filter = activity
        this.callback = callback
    }

    /**
     * caseId is not checked here. The slot values must fit the branch that the id selects.
     */
    constructor(target: Any?, source: Any?, filter: Any?, callback: Any?, caseId: Int) : super(0) {
        this.caseId = caseId
        this.target = target
        this.source = source
        this.filter = filter
        this.callback = callback
    }

    /**
     * Only cases 0 and 1 return their own value, null included. All other branches fall through to
     * return Unit.
     */
    override fun invoke(): Any? {
        when (this.caseId) {
            1 -> {
                // A search without an id returns null before any query runs.
                val id = (this.target as Search).id ?: return null
                var constraints: PriceConstraints? = null
                val dao = SearchRepository.getDispatcher((this.source as app.search.FlightSearchViewModel).flightModel)
                // The first row comes from the min branch of the union and the second from the max
                // branch. Each per-flight price is an offer's total plus its payment fee, with a
                // missing fee counted as 0.0 and a flight without offers as 0.0. Because HAVING
                // treats 0 as false, a branch whose aggregate is 0.0 yields no row.
                val sql = RoomSQLiteQuery.acquire("\n            select\n                (select ifnull(min(o.totalPrice+ifnull(p.fee,0.0)), 0.0)\n                from Offer o\n                left join Payment p on p.offerId = o.offerId\n                where o.flightId = fl.flightId) price\n            from Flight fl\n            where fl.searchId = ?\n            group by fl.searchId\n            having min(price)\n            union all\n            select\n                (select ifnull(max(o.totalPrice+ifnull(p.fee,0.0)), 0.0)\n                from Offer o\n                left join Payment p on p.offerId = o.offerId\n                where o.flightId = fl.flightId) price\n            from Flight fl\n            where fl.searchId = ?\n            group by fl.searchId\n            having max(price)\n            ", 2)
                // Both placeholders take the same search id, one for each half of the union.
                sql.bindLong(1, id)
                sql.bindLong(2, id)
                val db = dao.__db as AppDatabase_Impl
                // Room's check that this blocking query is not running inside a suspending
                // transaction. If it is, the call throws.
                db.assertNotSuspendingTransaction()
                val flightModel = DbUtil.query(db, sql, false)
                val price = ArrayList<Double>()
                // The finally block closes the cursor and releases the query back to Room's pool
                // even when reading a row throws.
                try {
                    val lst = ArrayList<Double>(flightModel.count)
                    while (flightModel.moveToNext()) {
                        lst.add(flightModel.getDouble(0))
                    }
                    price.addAll(lst)
                } finally {
                    flightModel.close()
                    sql.release()
                }
                // Only the lowest and the highest price together give a price range.
                if (price.size == 2) {
                    // For example, rows 49.0 and 310.5 give min 49.0 and max 310.5. With one row
                    // or none, constraints stays null.
                    val min = price[0]
                    val max = price[1]
                    // filter and callback hold the bounds that the other filters leave
                    // (SearchPriceRangeLoader). Either may be null.
                    val minMemo = this.filter as Double?
                    val maxMemo = this.callback as Double?
                    constraints = PriceConstraints(min, max, minMemo, maxMemo)
                }
                return constraints
            }
            // Cases 2 to 5 share one pattern: refresh recent searches with the context of the
            // source view, get the activity from the callback fragment, build a screen action from
            // the filter type and the parent view model's checked and selection state, track it,
            // then navigate with an empty bundle and no navigation options.
            2 -> {
                val view = (this.source as View).context
                (this.target as FlightResultListViewModel).loadRecentSearches(view)
                val activity = (this.callback as FilterListAirlinesFragment).getActivity() as BaseActivityFlight
                val fragment = this.filter as FlightListFragment
                val providedParentViewModel = activity.getViewModelProvider().get(FlightSearchViewModel::class.java)
                // The action is built from the shared search view model of the activity, so it
                // reflects the state across all filter screens, not just this one.
                val action = ResultsScreenAction(FilterType.AIRLINES, providedParentViewModel.hasCheckedState(), providedParentViewModel.hasSelection())
                val st = fragment.config
                st.track(action)
                val bundle = Bundle()
                val navController = activity.getNavController()
                // The destination id decides which filter list opens. Here it is the airline list.
                navController.navigate(R.id.action_airlines, bundle, null)
            }
            // Outbound airport filter. The tracker comes from the navigator of the filter slot
            // instead of its config.
            3 -> {
                val view = (this.source as View).context
                (this.target as FlightResultListViewModel).loadRecentSearches(view)
                val activity = (this.callback as FilterListOutboundAirportsFragment).getActivity() as BaseActivityFlight
                val fragment = this.filter as SearchViewModelFactory
                val providedParentViewModel = activity.getViewModelProvider().get(FlightSearchViewModel::class.java)
                val v3 = ResultsScreenAction(FilterType.AIRPORT_OUTBOUND, providedParentViewModel.hasCheckedState(), providedParentViewModel.hasSelection())
                val st = fragment.navigator
                st.track(v3)
                val bundle = Bundle()
                val navController = activity.getNavController()
                navController.navigate(R.id.action_airport_outbound, bundle, null)
            }
            // Return airport filter. The source is a SubmitButton rather than a plain View.
            4 -> {
                val view = (this.source as SubmitButton).context
                (this.target as FlightResultListViewModel).loadRecentSearches(view)
                val activity = (this.callback as FilterListReturnAirportsFragment).getActivity() as BaseActivityFlight
                val fragment = this.filter as FilterPresenter
                val providedParentViewModel = activity.getViewModelProvider().get(FlightSearchViewModel::class.java)
                val v3 = ResultsScreenAction(FilterType.AIRPORT_RETURN, providedParentViewModel.hasCheckedState(), providedParentViewModel.hasSelection())
                val st = fragment.navigator
                st.track(v3)
                val bundle = Bundle()
                val navController = activity.getNavController()
                navController.navigate(R.id.action_airport_return, bundle, null)
            }
            // Shop filter, tracked through the config of the presenter in the filter slot.
            5 -> {
                val view = (this.source as SubmitButton).context
                (this.target as FlightResultListViewModel).loadRecentSearches(view)
                val activity = (this.callback as FilterListShopsFragment).getActivity() as BaseActivityFlight
                var v2 = this.filter as SearchFilterPresenter
                val providedParentViewModel = activity.getViewModelProvider().get(FlightSearchViewModel::class.java)
                val v3 = ResultsScreenAction(FilterType.SHOPS, providedParentViewModel.hasCheckedState(), providedParentViewModel.hasSelection())
                val st = v2.config
                st.track(v3)
                val bundle = Bundle()
                val navController = activity.getNavController()
                navController.navigate(R.id.action_shops, bundle, null)
            }
            // The view model in the filter slot performs the navigation itself, and nothing is
            // tracked here.
            6 -> {
                val view = (this.source as SubmitButton).context
                (this.target as FlightResultListViewModel).loadRecentSearches(view)
                val activity = (this.callback as FlightOffersFilterFragment).getActivity() as BaseActivityFlight
                val providedParentViewModel = this.filter as FlightSearchViewModel
                providedParentViewModel.dispatchNavigation(activity)
            }
            0 -> {
                val search = this.target as Search
                // Without a search id, no airport list is built and null is returned.
                val id = search.id ?: return null
                // The flight start and arrival airports each get their own list from
                // collectAirports, with availability marked against the same filter map.
                val depAirport = collectAirports(this.source as FlightDao, this.filter as FilterMap?, search, id, "outboundStartAirportIata")
                val arrAirport = collectAirports(this.source as FlightDao, this.filter as FilterMap?, this.target as Search, id, "outboundArrivalAirportIata")
                val flightDao = this.source as FlightDao
                val constraints = this.filter as FilterMap?
                val outboundSearch = this.target as Search
                // Used only to check availability for the segment airports found below.
                val outboundQuery = FlightSortFunction.outboundAirportsQuery
                val adapter = this.callback as MultiPurposeHandler
                // Airports of the outbound segments that are not already a flight's start or arrival airport.
                val sql = RoomSQLiteQuery.acquire("\n        select distinct fs.airportStartIata from FlightSegment fs\n        join FlightExt fe on fe.flightId = fs.flightOutboundId\n        join Flight fl on fl.flightId = fe.flightId\n        where fl.searchId = ? and fs.airportStartIata not in\n        (select distinct outboundStartAirportIata from Flight where searchId = ?)\n        union\n        select distinct fs.airportArrivalIata from FlightSegment fs\n        join FlightExt fe on fe.flightId = fs.flightOutboundId\n        join Flight fl on fl.flightId = fe.flightId\n        where fl.searchId = ? and fs.airportArrivalIata not in\n        (select distinct outboundArrivalAirportIata from Flight where searchId = ?)\n    ", 4)
                // All four placeholders take the same search id: two select the search's flights
                // and two build the exclusion lists.
                sql.bindLong(1, id)
                sql.bindLong(2, id)
                sql.bindLong(3, id)
                sql.bindLong(4, id)
                val db = flightDao.__db as AppDatabase_Impl
                db.assertNotSuspendingTransaction()
                val flightModel = DbUtil.query(db, sql, false)
                val daoAirports = ArrayList<String>()
                try {
                    // The union has already removed duplicate codes, so each code appears once in
                    // daoAirports.
                    val lst = ArrayList<String>(flightModel.count)
                    while (flightModel.moveToNext()) {
                        lst.add(flightModel.getString(0))
                    }
                    daoAirports.addAll(lst)
                } finally {
                    flightModel.close()
                    sql.release()
                }
                // Codes that the handler cannot resolve still become items, built from a bare
                // Airport, so no code returned by the query is lost.
                val fullAirports = toAirportItems(adapter, daoAirports)
                if (constraints != null) {
                    // Drop the airport filter so that the airports still reachable under the other filters are found.
                    val copy = FilterMap(constraints)
                    synchronized(copy.lock) {
                        val key = synchronized(copy.lock) {
                            val keys = copy.keys
                            val filtered = ArrayList<Any>()
                            for (element in keys) {
                                if (element is SetConstraint) {
                                    filtered.add(element)
                                }
                            }
                            filtered.firstOrNull() as FilterConstraint?
                        }
                        if (key != null) {
                            copy.remove(key)
                        }
                    }
                    // Availability of segment airports is checked against the outbound query run
                    // on the start airport column of the filtered flights, with matching by option
                    // id.
                    val sql2 = outboundQuery.invoke(copy.buildFlightFilterQuery(outboundSearch.isOneWay), "outboundStartAirportIata") as String
                    val longArq = DbUtil.toLongArray(id, sql2)
                    val filaeropu = flightDao.loadAirportDetails(MultiPurposeHandler(sql2, longArq)) as List<FixedFare>
                    // Each item's flag is overwritten, so an item not in filaeropu ends up
                    // inactive even if it was active before.
                    for (f in fullAirports) {
                        var inside = false
                        for (a in filaeropu) {
                            if (f.option.id == a.option.id) {
                                inside = true
                                break
                            }
                        }
                        f.active = inside
                    }
                }
                // The return start and arrival lists follow the same steps as the outbound ones,
                // using the return columns.
                val retAirport = collectAirports(this.source as FlightDao, this.filter as FilterMap?, this.target as Search, id, "returnStartAirportIata")
                val retAirportArr = collectAirports(this.source as FlightDao, this.filter as FilterMap?, this.target as Search, id, "returnArrivalAirportIata")
                val returnDao = this.source as FlightDao
                val returnConstraints = this.filter as FilterMap?
                val returnSearch = this.target as Search
                // Used only to check availability for the return segment airports.
                val returnQuery = FlightSortFunction.returnAirportsQuery
                val returnAdapter = this.callback as MultiPurposeHandler
                // Airports of the return segments that are not already a flight's start or arrival airport.
                val returnSql = RoomSQLiteQuery.acquire("\n        select distinct fs.airportStartIata from FlightSegment fs\n        join FlightExt fe on fe.flightId = fs.flightReturnId\n        join Flight fl on fl.flightId = fe.flightId\n        where fl.searchId = ? and fs.airportStartIata not in\n        (select distinct returnStartAirportIata from Flight where searchId = ?)\n        union\n        select distinct fs.airportArrivalIata from FlightSegment fs\n        join FlightExt fe on fe.flightId = fs.flightReturnId\n        join Flight fl on fl.flightId = fe.flightId\n        where fl.searchId = ? and fs.airportArrivalIata not in\n        (select distinct returnArrivalAirportIata from Flight where searchId = ?)\n    ", 4)
                // Same binding as for the outbound query, with the search id in all four places.
                returnSql.bindLong(1, id)
                returnSql.bindLong(2, id)
                returnSql.bindLong(3, id)
                returnSql.bindLong(4, id)
                val returnDb = returnDao.__db as AppDatabase_Impl
                returnDb.assertNotSuspendingTransaction()
                val returnCursor = DbUtil.query(returnDb, returnSql, false)
                val returnDaoAirports = ArrayList<String>()
                try {
                    val lst = ArrayList<String>(returnCursor.count)
                    while (returnCursor.moveToNext()) {
                        lst.add(returnCursor.getString(0))
                    }
                    returnDaoAirports.addAll(lst)
                } finally {
                    returnCursor.close()
                    returnSql.release()
                }
                // Unknown return codes also fall back to bare airports.
                val returnAirports = toAirportItems(returnAdapter, returnDaoAirports)
                // The return availability check removes the first set filter from its own new
                // FilterMap, separate from the one used for the outbound airports.
                if (returnConstraints != null) {
                    val copy = FilterMap(returnConstraints)
                    synchronized(copy.lock) {
                        val key = synchronized(copy.lock) {
                            val keys = copy.keys
                            val filtered = ArrayList<Any>()
                            for (element in keys) {
                                if (element is SetConstraint) {
                                    filtered.add(element)
                                }
                            }
                            filtered.firstOrNull() as FilterConstraint?
                        }
                        if (key != null) {
                            copy.remove(key)
                        }
                    }
                    val returnSql2 = returnQuery.invoke(copy.buildFlightFilterQuery(returnSearch.isOneWay), "returnStartAirportIata") as String
                    val returnArgs = DbUtil.toLongArray(id, returnSql2)
                    val available = returnDao.loadAirportDetails(MultiPurposeHandler(returnSql2, returnArgs)) as List<FixedFare>
                    // Matching is by option id only, as in collectAirports. Without a filter map,
                    // all flags stay as built.
                    for (f in returnAirports) {
                        var inside = false
                        for (a in available) {
                            if (f.option.id == a.option.id) {
                                inside = true
                                break
                            }
                        }
                        f.active = inside
                    }
                }
                // The six lists are passed in this order: outbound start, outbound arrival,
                // outbound segment airports, return start, return arrival, return segment
                // airports.
                return AirportConstraints(depAirport, arrAirport, fullAirports, retAirport, retAirportArr, returnAirports)
            }
            else -> {
                // The flight is marked non-refundable before showBadge runs, so the badge sees the
                // changed flag. The callback runs last, after the badge has been shown.
                val flight = this.target as Flight
                flight.isRefundable = false
                val activity = this.filter as BaseActivityFlight
                val data = this.source as FlightDetailViewModel
                data.showBadge(activity, flight)
                val callback = this.callback as Function0<*>
                callback.invoke()
            }
        }
        return Unit
    }
}
