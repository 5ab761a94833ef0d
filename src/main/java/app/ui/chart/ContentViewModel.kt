/*
 * Holds the LiveData for the route content screen and loads it in viewModelScope. startLoading
 * builds the search, then on the IO dispatcher builds either chart items or location text. It
 * posts the result to chartLiveData or contentLiveData on the main dispatcher. Chart items all
 * pass through one shared DelegatingItem: addChartItem swaps its delegate and then reads the
 * item's getters into a ChartContentViewData. Each read must therefore follow its own delegate
 * assignment. ContentStateLoader uses this class's scheduler, repositories, flag and triggers.
 */
package app.ui.chart

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.TrackerDispatcher
import app.livedata.ObserverLiveData
import app.locale.ValueProvider
import app.search2.SearchFormRepository as AppRepository
import app.ui.chart.ContentDataType.DIAGRAM_DATA as Chart
import app.ui.chart.ContentDataType.LOCATION_DATA as Text
import chart.ChartItemType.BEST_AIRLINE
import chart.ChartItemType.BEST_CONNECTION
import chart.ChartItemType.DAYS_BEFORE_FLIGHT
import chart.ChartItemType.DIRECTFLIGHTS
import chart.ChartItemType.PRICE_MONTH
import chart.ChartItemType.PRICE_WEEKDAY
import app.ui.items.BestAirlineItem
import app.ui.items.ConnectionItem
import app.ui.items.DelegatingItem
import app.ui.items.PriceChartItem
import chart.ChartItemType
import app.coroutines.CoroutineLauncher
import de.zalmebex.android.flight.ui.content.models.BestAirline
import de.zalmebex.android.flight.ui.content.models.BestConnection
import de.zalmebex.android.flight.ui.content.models.ChartContentViewData
import de.zalmebex.android.flight.ui.content.models.DaysBeforeFlight
import de.zalmebex.android.flight.ui.content.models.DirectOr1Stop
import de.zalmebex.android.flight.ui.content.models.LocationContent
import de.zalmebex.android.flight.ui.content.models.PriceMonth
import de.zalmebex.android.flight.ui.content.models.PriceWeekday
import de.zalmebex.android.flight.ui.content.models.TextContentViewData
import de.zalmebex.android.flight.ui.search.models.Search
import flight.content.handlers.ContentHandler as FlightContentRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ContentViewModel(val contentLoader: AppRepository,
                                val repository: FlightContentRepository,
                                val tracker: TrackerDispatcher,
                                private val chartData: DelegatingItem) : ViewModel() {
    /**
     * Supplies the io and main dispatchers used both here and by ContentStateLoader.
     */
    val scheduler = CoroutineLauncher()

    // The empty state is only pushed once per view model
    var emptyStateShown = false
    /**
     * Declared as List<Any>, but startLoading only ever posts a list of ChartContentViewData.
     */
    @JvmField val chartLiveData = MutableLiveData<List<Any>>()
    @JvmField val contentLiveData = MutableLiveData<TextContentViewData>()
    /**
     * Set by ContentStateLoader with a ValueResult wrapping FlightContentData whenever at least
     * one of the two data sets is non-empty.
     */
    @JvmField val chartTrigger = ObserverLiveData()
    /**
     * Set to true by ContentStateLoader only in the case where both data sets are empty.
     */
    val contentTrigger = ObserverLiveData()
    // Posted when the route content's error dialog is dismissed (MultiCallback kind 15).
    @JvmField val dialogDismissed = MutableLiveData<Boolean>()

    /**
     * The value from valueProvider.get() is cast to the model class that matches chartType, so a
     * mismatched pair throws ClassCastException. A type that is not listed leaves whichever
     * delegate was set before.
     */
    private fun addChartItem(list: ArrayList<ChartContentViewData>, context: Context, chartType: ChartItemType, valueProvider: ValueProvider) {
        if (chartData != null) {
            val formatters = chartData.formatters
            when (chartType) {
                DAYS_BEFORE_FLIGHT -> chartData.delegate = PriceChartItem(valueProvider.get() as DaysBeforeFlight, repository, context, formatters)
                PRICE_MONTH -> chartData.delegate = PriceChartItem(valueProvider.get() as PriceMonth, repository, context, formatters)
                PRICE_WEEKDAY -> chartData.delegate = PriceChartItem(valueProvider.get() as PriceWeekday, context, repository, formatters)
                BEST_AIRLINE -> chartData.delegate = BestAirlineItem(valueProvider.get() as BestAirline, context)
                DIRECTFLIGHTS -> chartData.delegate = ConnectionItem(valueProvider.get() as DirectOr1Stop, context, formatters)
                BEST_CONNECTION -> chartData.delegate = ConnectionItem(valueProvider.get() as BestConnection, context, formatters)
                else -> {
                }
            }
        }
        // The getters are read right after the delegate assignment, so this entry reflects the
        // delegate chosen for chartType.
        list.add(ChartContentViewData(chartData!!.getExecutor(), chartData.getCodeVersion(), chartData.getDefaultName(), chartData.getInstanceId(), chartData.getSettings()))
    }

    /**
     * When no airport is found, city and country become empty strings. The image address is built
     * from the arrival IATA code, and the price list is fetched for the same route.
     */
    private suspend fun loadLocationContent(search: Search): TextContentViewData {
        val airport = repository.getAirport(search.outboundAirportArrivalIata)
        val data = LocationContent(airport?.cityName ?: "", airport?.countryName
                ?: "", "https://cdn.example/bilder/destination/pin-" + search.outboundAirportArrivalIata + "@2x.jpg")
        val priceCharts = repository.fetchLocationPrices(search.outboundAirportStartIata, search.outboundAirportArrivalIata)
        return TextContentViewData(data, priceCharts)
    }

    /**
     * The whole body runs on the IO dispatcher, including buildSearch. Only the LiveData setValue
     * calls switch to main, because setValue must run on the main thread.
     */
    fun startLoading(context: Context, contentType: ContentDataType) {
        viewModelScope.launch(scheduler.io) {
            val search = contentLoader.buildSearch(context)
            when (contentType) {
                Chart -> {
                    val chartData = repository.fetchChartData(search.outboundAirportStartIata, search.outboundAirportArrivalIata)
                    // Only the first entry is used. If the list is empty, nothing is posted and
                    // chartLiveData keeps its previous value.
                    val chartDataForDestination = chartData.firstOrNull()
                    val chartItemViewDatas = ArrayList<ChartContentViewData>()
                    chartDataForDestination?.let {
                        // Sections that are present are appended in a fixed order with indexes 0
                        // to 5, and absent ones are skipped. For example, data with only
                        // priceMonth and bestAirline gives two entries, built from ContentItem
                        // indexes 1 and 3.
                        chartDataForDestination.daysBeforeFlight?.let { addChartItem(chartItemViewDatas, context, DAYS_BEFORE_FLIGHT, ContentItem(it, 0)) }
                        chartDataForDestination.priceMonth?.let { addChartItem(chartItemViewDatas, context, PRICE_MONTH, ContentItem(it, 1)) }
                        chartDataForDestination.priceWeekday?.let { addChartItem(chartItemViewDatas, context, PRICE_WEEKDAY, ContentItem(it, 2)) }
                        chartDataForDestination.bestAirline?.let { addChartItem(chartItemViewDatas, context, BEST_AIRLINE, ContentItem(it, 3)) }
                        chartDataForDestination.directOr1Stop?.let { addChartItem(chartItemViewDatas, context, DIRECTFLIGHTS, ContentItem(it, 4)) }
                        chartDataForDestination.bestConnection?.let { addChartItem(chartItemViewDatas, context, BEST_CONNECTION, ContentItem(it, 5)) }
                        // This post happens even when no section is present, in which case an
                        // empty list is posted.
                        withContext(scheduler.main) { chartLiveData.setValue(chartItemViewDatas) }
                    }
                }
                Text -> {
                    val value = loadLocationContent(search)
                    withContext(scheduler.main) { contentLiveData.setValue(value) }
                }
            }
        }
    }
}
