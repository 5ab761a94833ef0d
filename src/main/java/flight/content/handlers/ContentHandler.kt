package flight.content.handlers

import app.flight.data.Airport
import app.search.SearchRepository
import app.service.ServiceClient
import app.service.ServiceHolder
import app.service.TextParser
import com.squareup.moshi.Types
import de.zalmebex.android.flight.ui.content.models.DataCache
import de.zalmebex.android.flight.ui.content.models.ParsedChartData
import de.zalmebex.android.flight.ui.content.models.ScalingLookup
import de.zalmebex.android.flight.ui.content.models.TextContent

/**
 * The route content's data for a route (ContentViewModel.repository): the price diagrams of the
 * flightContentHeaderDiagram endpoint (JSON, a list of ParsedChartData), the destination texts of the
 * flightContentHeaderText endpoint (sections "<h3>title</h3><p>paragraph</p>..."), and the airport
 * names from the flight database. The last answers are kept in [dataCache]; [scaler] sizes the
 * price axes of the charts (PriceChartItem).
 */
class ContentHandler(
    private val diagramService: ServiceClient,
    private val textService: ServiceClient,
    private val serviceHolder: ServiceHolder,
    textParser: TextParser,
    private val searchRepository: SearchRepository,
    private val dataCache: DataCache,
    @JvmField val scaler: ScalingLookup,
) {
    /** The diagrams of the route; empty when the service fails. */
    suspend fun fetchChartData(origin: String, destination: String): List<ParsedChartData> {
        val answer = diagramService.load(origin, destination) ?: return emptyList()
        val type = Types.newParameterizedType(List::class.java, ParsedChartData::class.java)
        val charts = serviceHolder.service.adapter<List<ParsedChartData>>(type).fromJson(answer).orEmpty()
        charts.firstOrNull()?.let { dataCache.setDiagramContent(it) }
        return charts
    }

    /** The destination's text sections, each a title with its paragraphs; empty when the service fails. */
    suspend fun fetchLocationPrices(origin: String, destination: String): List<TextContent> {
        val answer = textService.load(origin, destination) ?: return emptyList()
        val sections = answer.split("<h3>").drop(1).map { section ->
            TextContent(section.substringBefore("</h3>"), TextParser.substringsBetween(section, "<p>", "</p>") as List<String>)
        }
        dataCache.setTextContent(sections)
        return sections
    }

    /** The airport of the flight database with that code, or null. */
    suspend fun getAirport(iata: String): Airport? =
        searchRepository.loadAirport(iata) as Airport?
}
