/*
 * Assembles one message group for the tracker, in this order: a token, a fixed click event, then a
 * search event. The search event's parameters describe the route, trip type, passenger counts and
 * travel class. Once tracking returns, the same search is handed to the persisting coroutine on
 * the main dispatcher.
 */
package app.flight.search

import app.events.AnalyticsParam
import app.events.AnalyticsTrackingEvent
import app.events.Token
import app.livedata.ObserverLiveData
import app.search.labels.AnalyticsEvent
import app.search2.ResultsScreenGroup
import app.shell.BaseActivity
import app.comfort.ComfortClass
import de.zalmebex.android.flight.ui.search.models.Search
import de.zalmebex.android.flight.ui.search.models.FlightType
import kotlinx.coroutines.withContext

/**
 * Tracks a search-start click as one grouped analytics message, then hands the search to
 * SearchPersistCoroutine on the main dispatcher. With no resolved search, nothing happens.
 */
internal suspend fun FlightSearchFormViewModel.trackSearchQuery(
    activity: BaseActivity,
    updateAction: ObserverLiveData,
) {
    // The cast assumes resolveAndRun returns a Search or null; any other non-null result throws
    // ClassCastException here.
    val selectedSearch = resolveAndRun(activity) as Search?

    if (selectedSearch != null) {
        // All messages reach the tracker in a single track call, as one group.
        tracker.track(
            ResultsScreenGroup().apply {
                addMessage(Token("8uoqgu"))
                // A fixed click event; none of its fields depend on the search.
                addMessage(
                    AnalyticsTrackingEvent(
                        "Start",
                        "Start_Search",
                        "Click",
                        0
                    )
                )
                addMessage(
                    AnalyticsEvent("search").apply {
                        // Each descriptive parameter shares the key content_type and carries its
                        // meaning in a name=value string. Entries are therefore told apart by
                        // value prefix, not by key; for example, a search from FRA gives
                        // origin=FRA.
                        parameters.add(
                            AnalyticsParam(
                                "content_type",
                                "origin=" + selectedSearch.outboundAirportStartIata
                            )
                        )
                        parameters.add(
                            AnalyticsParam(
                                "content_type",
                                "destination=" + selectedSearch.outboundAirportArrivalIata
                            )
                        )
                        // Second-leg airports are reported only for open-jaw searches. A missing
                        // code is written as a question mark, for example destination2=?.
                        if (selectedSearch.flightType == FlightType.OPENJAW) {
                            parameters.add(
                                AnalyticsParam(
                                    "content_type",
                                    "origin2=" + (
                                        selectedSearch.returnAirportStartIata
                                            ?: "?"
                                        )
                                )
                            )
                            parameters.add(
                                AnalyticsParam(
                                    "content_type",
                                    "destination2=" + (
                                        selectedSearch.returnAirportArrivalIata
                                            ?: "?"
                                        )
                                )
                            )
                        }
                        // This when has no else branch, so a new FlightType entry must be given a
                        // label here or the expression no longer compiles.
                        parameters.add(
                            AnalyticsParam(
                                "content_type", when (selectedSearch.flightType) {
                                FlightType.ONEWAY -> "flight_type_one_way"
                                FlightType.RETURN -> "flight_type_return"
                                FlightType.OPENJAW -> "flight_type_open_jaw"
                            }
                            )
                        )
                        // Counts are joined by string concatenation, so 2 adults gives
                        // number_of_adults=2. The infant count is reported under the name
                        // number_of_babies.
                        parameters.add(
                            AnalyticsParam(
                                "content_type",
                                "number_of_adults=" + selectedSearch.numberOfAdults
                            )
                        )
                        parameters.add(
                            AnalyticsParam(
                                "content_type",
                                "number_of_children=" + selectedSearch.numberOfChildren
                            )
                        )
                        parameters.add(
                            AnalyticsParam(
                                "content_type",
                                "number_of_babies=" + selectedSearch.numberOfInfants
                            )
                        )
                        // Like the trip type, all four comfort classes are listed with no else
                        // branch, so adding a class requires a label here.
                        parameters.add(
                            AnalyticsParam(
                                "content_type", when (selectedSearch.comfortClass) {
                                ComfortClass.ECONOMY -> "travel_class_economy"
                                ComfortClass.BUSINESS -> "travel_class_business"
                                ComfortClass.FIRST_CLASS -> "travel_class_first_class"
                                ComfortClass.PREMIUM_ECONOMY -> "travel_class_premium_economy"
                            }
                            )
                        )
                        // Only this parameter uses a key of its own, source, and its value is
                        // always start.
                        parameters.add(
                            AnalyticsParam(
                                "source",
                                "start"
                            )
                        )
                    }
                )
            }
        )

        // Persisting starts only after the track call returns, and only for a non-null search.
        withContext(dispatchers.main) {
            SearchPersistCoroutine(updateAction, selectedSearch, null).invokeSuspend(Unit)
        }
    }
}
