/*
 * Builds the airport lists for the search filters and hands them to the screen. loadAirportItems
 * sets up a FilterActionLambda with case 0, which is the airport case, runs it through the view
 * model's logging scope and passes the resulting AirportConstraints to a callback on the UI
 * context. Inside that case, collectAirports loads one airport column and marks which airports
 * stay reachable once the airport filter is removed. toAirportItems turns raw IATA codes into
 * items.
 */
package app.search

import app.flight.data.Airport
import app.network.Utils2
import constraints.AirportConstraints
import constraints.FilterKey as FilterConstraint
import constraints.FilterMap
import constraints.SetConstraint
import app.consent.FlightDao2 as FlightDao
import app.consent.MultiPurposeHandler
import de.zalmebex.android.flight.ui.search.models.Search
import app.offers.FixedFare as AirportItem
import kotlinx.coroutines.withContext
import app.search.FlightSortFunction
import app.locale.DbUtil
import app.locale.ElapsedTimer
import app.locale.ExceptionLogger

/**
 * Loads the airport filter options of the search and hands them to [listProvider] on the UI context.
 */
suspend fun loadAirportItems(
    viewModel: FlightSearchViewModel,
    search: Search,
    filterState: FilterMap?,
    listProvider: (Any?, Any?) -> Unit
) {
    val flightModel = viewModel.flightModel
    val dao = SearchRepository.getDispatcher(flightModel)
    val airportHandler = flightModel.getDbHandler().getDatabase().getCityDao()
    val getStartTime = ElapsedTimer().apply { startTimeMillis = System.currentTimeMillis() }
    val callbackHandler = viewModel.localeAwareScope
    val logger = ElapsedTimeLogger(getStartTime, 1)
    // caseId 0 selects the airport branch. The city DAO goes into the callback slot, where that
    // branch uses it to resolve IATA codes.
    val action = FilterActionLambda(search, dao, filterState, airportHandler, 0)
    // The result is cast to AirportConstraints?, so a null result reaches listProvider unchanged.
    val execute = (callbackHandler as ExceptionLogger).runLogged(logger, action) as AirportConstraints?
    val context = viewModel.getCurrentUIContext().plus(kotlinx.coroutines.NonCancellable)
    withContext(context) { listProvider.invoke(execute, null) }
}

/**
 * Loads the airports of [column] and, when a filter is set, marks those that stay available without the airport filter.
 */
fun collectAirports(dao: FlightDao, filterMap: FilterMap?, search: Search, id: Long, column: String): List<AirportItem> {
    val columnQuery = FlightSortFunction.airportPriceQuery
    // LinkedHashSet keeps the row order of the query and drops any item equal to an earlier one.
    val set = LinkedHashSet<AirportItem>()
    // The same query builder is called here with the plain Flight table and below with a filter
    // query, so both lists come from one query over different flight sets.
    val sql = columnQuery.invoke("Flight", column) as String
    val args = DbUtil.toLongArray(id, sql)
    set.addAll(dao.loadAirportDetails(MultiPurposeHandler(sql, args)) as List<AirportItem>)
    if (filterMap != null) {
        val copy = FilterMap(filterMap)
        synchronized(copy.lock) {
            // Only the first SetConstraint key is removed from the new FilterMap. If there is no
            // such key, it keeps every filter.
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
        val filteredSql = columnQuery.invoke(copy.buildFlightFilterQuery(search.isOneWay), column) as String
        val filteredArgs = DbUtil.toLongArray(id, filteredSql)
        val available = dao.loadAirportDetails(MultiPurposeHandler(filteredSql, filteredArgs)) as List<AirportItem>
        // An item is active only if some available item has the same option id. For example,
        // loaded ids 1, 2, 3 against available id 2 leave only 2 active. Without a filter map, the
        // flags are left as loaded.
        for (item in set) {
            var inside = false
            for (a in available) {
                if (item.option.id == a.option.id) {
                    inside = true
                    break
                }
            }
            item.active = inside
        }
    }
    return set.toList()
}

/**
 * Turns airport codes into filter items, falling back to a bare airport when the code is not known.
 */
fun toAirportItems(handler: MultiPurposeHandler, iatas: ArrayList<String>): ArrayList<AirportItem> {
    val items = ArrayList<AirportItem>()
    for (iata in iatas) {
        val airport = handler.findAirportByIata(iata)
        if (airport != null) {
            items.add(AirportItem(airport, 0.0))
            continue
        }
        items.add(AirportItem(Airport(iata), 0.0))
    }
    return items
}
