/*
 * Turns an ApiResponse into a result for a callback, using one of five suspend bodies chosen by
 * caseIndex. Each body casts receiver, arg1 and arg2 to the types it expects. The case index must
 * therefore match what was passed at construction, or a ClassCastException is thrown. Parsing and
 * mapping run in the owning service's background context through withContext, and the callback
 * runs afterwards in the calling coroutine. Cases 2 and 3 reach their service through a
 * WeakReference and return without a result if it has been collected.
 */
package app.pricealert

import android.app.Activity
import com.beust.klaxon.JsonObject
import de.zalmebex.android.flight.services.deeplinks.DeeplinkFailure
import de.zalmebex.android.flight.services.deeplinks.DeeplinkSuccess
import de.zalmebex.android.flight.services.deeplinks.TinyIdResolverService
import de.zalmebex.android.flight.services.pricealert.PriceAlertParser.Data4CreatePriceAlert
import de.zalmebex.android.flight.ui.search.models.Search
import app.network.ApiResponse
import app.network.Failure
import app.network.Success
import app.locale.JsonUtils as JsonUtil
import app.lambda.CallbackDispatcher
import app.logging.Logger2 as AppLogger
import library.version.MultiHolder
import app.suggester.AirportRepository
import app.pricealert.FailureResult
import app.suggester.SearchResult
import app.suggester.SuggestionJsonParser
import app.flight.search.FlightResultListViewModel
import constraints.FilterMap
import price.preview.ChartError
import price.preview.ChartSuccess
import price.preview.ChartRequest
import price.preview.PricePreviewMapper
import price.preview.PriceEntry
import java.lang.ref.WeakReference
import price.preview.ChartRepository
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Suspend lambda whose body is selected by [caseIndex]: price alert creation, chart loading,
 * suggestion loading, tiny id resolution and search loading.
 */
class DeepLinkResolveLambda(private val caseIndex: Int, private val receiver: Any?, private val arg1: Any?, private val arg2: Any?) : suspend (CoroutineScope, Any?, Any?) -> Unit {
    /**
     * The first argument is never read. Cases 0 to 3 cast the second argument to ApiResponse,
     * while any other caseIndex runs the search load and ignores both arguments.
     */
    override suspend fun invoke(scope: CoroutineScope, first: Any?, second: Any?) {
        when (caseIndex) {
            0 -> runAlertLookup(scope, second as ApiResponse)
            1 -> runChartLoad(second as ApiResponse)
            2 -> runSuggesterLoad(scope, second as ApiResponse)
            3 -> runTinyIdResolve(scope, second as ApiResponse)
            else -> runSearchLoad()
        }
    }

    /**
     * Only a String "id" field in the JSON body counts as success. A numeric or absent id gives
     * the "alertId not found" failure.
     */
    private suspend fun runAlertLookup(scope: CoroutineScope, next: ApiResponse) {
        val caller = arg2 as suspend (CoroutineScope, Any) -> Unit
        // This when has no else branch, so an ApiResponse that is neither Success nor Failure
        // produces no callback.
        when (next) {
            is Success -> {
                val data = next.data
                if (data != null) {
                    val json: JsonObject? = JsonUtil.parseObject(data)
                    val id = json?.get("id") as? String
                    if (id != null) {
                        val pricealert = arg1 as Data4CreatePriceAlert
                        // Sets the id on the Data4CreatePriceAlert object given at construction,
                        // so that same object is the one passed back inside SuccessResult.
                        pricealert.id = id
                        caller(scope, SuccessResult(pricealert))
                    } else {
                        caller(scope, FailureResult(Error("alertId not found")))
                    }
                } else {
                    caller(scope, FailureResult(Error("no data found")))
                }
            }
            is Failure -> caller(scope, FailureResult(next.error))
        }
    }

    /**
     * A Success with null data still produces ChartSuccess, with an empty list, rather than
     * ChartError.
     */
    private suspend fun runChartLoad(next: ApiResponse) {
        val loader = receiver as ChartRepository
        val dispatcher = arg1 as CallbackDispatcher
        if (next !is Success) {
            if (next is Failure) {
                dispatcher.invoke(ChartError(next.error))
            }
            return
        }
        var list: List<PriceEntry> = emptyList()
        if (next.data != null) {
            val context: CoroutineContext = loader.serviceInvoker.currentBackgroundContext
            val request = arg2 as ChartRequest
            // Mapping runs in the repository's background context, and the dispatcher is invoked
            // only after it returns.
            list = withContext(context) { PricePreviewMapper(loader, request, next).map() }
        }
        dispatcher.invoke(ChartSuccess(list))
    }

    private suspend fun runSuggesterLoad(scope: CoroutineScope, next: ApiResponse) {
        // arg1 is a MultiHolder whose payload is a WeakReference. If the repository is gone, the
        // method returns before any callback, so the caller receives nothing.
        val repository = ((arg1 as MultiHolder).payload as WeakReference<*>).get() as AirportRepository? ?: return
        val callback = arg2 as suspend (CoroutineScope, Any) -> Unit
        if (next !is Success) {
            if (next is Failure) {
                callback(scope, app.suggester.Failure(next.error))
            }
            return
        }
        var list: List<Any?> = emptyList()
        if (next.data != null) {
            val context: CoroutineContext = repository.serviceInvoker.currentBackgroundContext
            list = withContext(context) { SuggestionJsonParser(repository, next).objectFromJson }
        }
        // As in the chart case, null data yields Success with an empty list.
        callback(scope, app.suggester.Success(list))
    }

    /**
     * Unlike the suggestion case, null data counts as a failure here, and so does a null Search
     * returned by parse.
     */
    private suspend fun runTinyIdResolve(scope: CoroutineScope, next: ApiResponse) {
        val service = ((arg1 as MultiHolder).payload as WeakReference<*>).get() as TinyIdResolverService? ?: return
        val callback = arg2 as suspend (CoroutineScope, Any) -> Unit
        if (next !is Success) {
            if (next is Failure) {
                // Only this failure branch logs; the failures for null data and null parse result
                // are not logged.
                AppLogger.log("Failure ${next.error}")
                callback(scope, DeeplinkFailure(next.error))
            }
            return
        }
        if (next.data == null) {
            callback(scope, DeeplinkFailure(Exception("service exception data == null")))
            return
        }
        val context: CoroutineContext = service.serviceInvoker.currentBackgroundContext
        val search: Search? = withContext(context) { service.parse(next.data) }
        if (search != null) {
            callback(scope, DeeplinkSuccess(search))
        } else {
            callback(scope, DeeplinkFailure(Exception("parse exception search == null")))
        }
    }

    /**
     * Loads results once for the current filter, then hands that same result to both the count
     * report and the display. filterState must already hold a value, or the !! throws.
     */
    private suspend fun runSearchLoad() {
        val search = arg1 as FlightResultListViewModel
        val activity = arg2 as Activity
        val filter = search.filterState.value!! as FilterMap
        val loadSearchResults = search.loadSearchResults(activity, filter)
        search.reportResultCount(activity, filter, loadSearchResults)
        search.showSearchResults(activity, filter, loadSearchResults)
    }
}
