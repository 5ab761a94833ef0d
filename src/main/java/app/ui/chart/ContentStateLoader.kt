/*
 * Loads the chart data and the location prices for the outbound route of the current search on the
 * IO dispatcher. It then picks one of four outcomes by which of the two results are empty, and
 * records an analytics event for that outcome. Finally it posts to one of the view model's
 * triggers on the main dispatcher. It reads and sets the view model's emptyStateShown flag, so the
 * empty outcome is posted only once per view model.
 */
package app.ui.chart

import app.network.ValueResult
import app.shell.BaseActivity
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.content.models.CONTENT_DATA
import kotlinx.coroutines.withContext

internal class ContentStateLoader(private val viewModel: ContentViewModel, private val stringProvider: BaseActivity) {

    /**
     * The two fetches run one after the other, not in parallel, so the load takes the time of
     * both.
     */
    suspend fun load() {
        val search = viewModel.contentLoader.buildSearch(stringProvider)
        val originCode = search.outboundAirportStartIata
        val destinationCode = search.outboundAirportArrivalIata

        val chartData = withContext(viewModel.scheduler.io) {
            viewModel.repository.fetchChartData(originCode, destinationCode)
        }
        val locationData = withContext(viewModel.scheduler.io) {
            viewModel.repository.fetchLocationPrices(originCode, destinationCode)
        }

        viewModel.tracker.run {
            when {
                // When both are empty, the NONE event is tracked on every call, but contentTrigger
                // is set only the first time.
                chartData.isEmpty() && locationData.isEmpty() -> {
                    track(CONTENT_DATA(CONTENT_DATA.Type.NONE))
                    if (!viewModel.emptyStateShown) {
                        viewModel.emptyStateShown = true
                        withContext(viewModel.scheduler.main) { viewModel.contentTrigger.setValue(true) }
                    }
                }

                // This branch must come before the single-sided checks, or the chart-only branch
                // would also catch the case where both have data.
                chartData.isNotEmpty() && locationData.isNotEmpty() -> {
                    track(CONTENT_DATA(CONTENT_DATA.Type.BOTH))
                    withContext(viewModel.scheduler.main) { viewModel.chartTrigger.setValue(ValueResult(FlightContentData(true, true, null, null, 12))) }
                }

                chartData.isNotEmpty() -> {
                    track(CONTENT_DATA(CONTENT_DATA.Type.FLIGHT))
                    withContext(viewModel.scheduler.main) {
                        viewModel.chartTrigger.setValue(ValueResult(FlightContentData(true, false, stringProvider.getString(R.string.app_name_flight), null, 8)))
                    }
                }

                // The empty case fires contentTrigger (the screen closes); every other case fires
                // chartTrigger with the tabs that have data.
                locationData.isNotEmpty() -> {
                    // This branch is reached only when the chart data is empty and the location
                    // data is not. With the earlier branches, every combination is covered, so the
                    // when needs no else.
                    track(CONTENT_DATA(CONTENT_DATA.Type.DESTINATION))
                    withContext(viewModel.scheduler.main) {
                        viewModel.chartTrigger.setValue(ValueResult(FlightContentData(false, true, null, stringProvider.getString(R.string.content_fragment_tab_title_destination), 4)))
                    }
                }
            }
        }
    }
}
