/*
 * Packs nine one-argument callbacks into one class: caseIndex picks the body, and each body casts
 * value and the three captures to the types it needs. Cases 1 to 4 turn an optional HeaderBuilder
 * into a RequestContext, and cases 2 to 4 add a bearer Authorization header. Case 5 handles a
 * PriceAlertState through the captured Boolean callback, and case 6 toggles views. Cases 0, 7 and
 * the default open a search, a deeplink or flight details. Captures must be passed in the order
 * the chosen case reads them; the secondary constructors fix that order for cases 5 and 7.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(InternalCoroutinesApi::class)

package app.bookmark

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.flight.search.DeeplinkSearchJob
import app.flight.search.FlightResultListViewModel
import app.network.HeaderBuilder
import app.network.BodyType
import app.network.HttpMethod
import app.network.RequestContext
import app.pricealert.PriceAlertService
import app.pricealert2.EmptyState
import app.pricealert2.Failure
import app.pricealert2.InitialState
import app.pricealert2.LoadingState
import app.pricealert2.PriceAlertFragment
import app.pricealert2.PriceAlertState
import app.pricealert2.Success
import app.service.ServiceClient
import app.shell.BaseActivity
import app.util2.AppUtils as ViewUtil
import app.watchlist.WatchlistFlightItem
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.services.deeplinks.DeeplinkResult
import heartbeat.SharedUtils
import de.zalmebex.android.flight.services.pricealert.PriceAlertParser
import de.zalmebex.android.flight.ui.pricealert.PriceAlertOrigin
import de.zalmebex.android.flight.ui.watchlist.flights.BookmarkedFlightsFragment
import de.zalmebex.android.flight.ui.watchlist.searches.BookmarkedSearchesFragment
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.InternalCoroutinesApi
import ui.fragment.NavControllerFinder

/**
 * One-argument callback whose body is chosen by [caseIndex]; [arg0], [arg1] and [arg2]
 * hold the values captured for that body.
 */
class FlightActionLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Selects case 5, with fragment, callback and origin as arg0, arg1 and arg2.
     */
    constructor(
        fragment: PriceAlertFragment?,
        callback: Function1<Boolean, Unit>?,
        origin: PriceAlertOrigin?
    ) : this(fragment, callback, origin, 5)

    /**
     * Selects case 7; activity is stored as arg1 and deeplink as arg2, the reverse of the
     * parameter order.
     */
    constructor(
        viewModel: FlightResultListViewModel?,
        deeplink: String?,
        activity: BaseActivity?
    ) : this(viewModel, activity, deeplink, 7)

    /**
     * Cases 1, 2, 3 and 4 return a RequestContext and every other case returns Unit. A capture that
     * doesn't match the case's casts throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val isSuccess = value as Boolean
                val fragment = arg0 as BookmarkedSearchesFragment
                // A false value is reported to the main view model's callback, yet navigation to
                // the bookmarked search below happens either way.
                if (!isSuccess) {
                    (fragment.mainViewModel.callback as (Any?) -> Any?).invoke(false)
                }
                fragment.watchlistViewModel
                    .navigateToSearch(arg1 as BaseActivity, arg2 as FlightItemBase)
            }

            1 -> {
                val request = value as HeaderBuilder?
                val config = arg0 as ServiceClient
                val baseUrl = config.baseUrl
                // Locale.US keeps the lowercasing independent of the device locale, so siteCode DE
                // always becomes de.
                val site = config.siteCode.lowercase(Locale.US)
                // Example: site de, source BER and destination MUC append
                // site=de&source=BER&destination=MUC straight after baseUrl; a null source or
                // destination is appended as the text null.
                val url = baseUrl + "site=" + site + "&source=" + (arg1 as String?) +
                    "&destination=" + (arg2 as String?)
                // Without a HeaderBuilder the GET carries an empty header map.
                val headers = if (request != null) request.buildHeaders() else LinkedHashMap<Any?, Any?>()

                return RequestContext(url, HttpMethod.GET, BodyType.JSON, headers, null, null, 48)
            }

            2 -> {
                // A price-alert GET of the URL in arg1 with the user's access token arg2.
                val headers = (value as HeaderBuilder?)?.buildHeaders() ?: LinkedHashMap<Any?, Any?>()
                // Any Authorization header from buildHeaders is overwritten with the captured
                // token.
                headers["Authorization"] = "Bearer ${arg2 as String}"
                return RequestContext(arg1 as String, HttpMethod.GET, BodyType.JSON, headers, null, null, 48)
            }

            3 -> {
                val headerBuilder = value as HeaderBuilder?
                val service = arg0 as PriceAlertService
                // Case 3 creates an alert: arg1 becomes the JSON body through the service parser's
                // adapter and is POSTed to the endpoint plus /alert.
                val data = arg1 as PriceAlertParser.Data4CreatePriceAlert?
                val json: String = service.parser.parser
                    .adapter(PriceAlertParser.Data4CreatePriceAlert::class.java).toJson(data)
                val method = HttpMethod.POST

                val url: String = service.urlHelper.flightAlertRegistrationEndpoint + "/alert"
                var headers = if (headerBuilder != null) headerBuilder.buildHeaders() else null

                val token = arg2 as String
                // Either way the request carries the bearer token: it is added to the built
                // headers, or it is the only header when no HeaderBuilder was given.
                if (headers != null) {
                    headers["Authorization"] = "Bearer $token"
                } else {
                    headers = linkedMapOf<Any?, Any?>("Authorization" to "Bearer $token")
                }
                return RequestContext(url, method, BodyType.JSON, headers, json, null, 36)
            }

            4 -> {
                val headerBuilder = value as HeaderBuilder?
                val method = HttpMethod.DELETE
                val service = arg0 as PriceAlertService
                val id = arg1 as String
                // Case 4 deletes one alert by id, for example endpoint/alert/42 for id 42, with no
                // body and the same token handling as case 3.
                val url: String = service.urlHelper.flightAlertRegistrationEndpoint + "/alert/" + id
                var headers = if (headerBuilder != null) headerBuilder.buildHeaders() else null

                val accessToken = arg2 as String
                if (headers != null) {
                    headers["Authorization"] = "Bearer $accessToken"
                } else {
                    headers = linkedMapOf<Any?, Any?>("Authorization" to "Bearer $accessToken")
                }
                return RequestContext(url, method, BodyType.JSON, headers, null, null, 52)
            }

            5 -> {
                // A state of any other type does nothing; each handled branch except navigation
                // clears the view model's origin before calling the callback, with true only on
                // Success.
                val priceAlertState = value as PriceAlertState
                val callback = arg1 as Function1<Boolean, Unit>
                val fragment = arg0 as PriceAlertFragment

                if (priceAlertState is Success) {
                    fragment.viewModel.origin = null
                    callback.invoke(true)
                } else if (priceAlertState is InitialState || priceAlertState is EmptyState) {
                    val viewModel = fragment.viewModel
                    // If this origin is already selected, the flow ends with false; otherwise the
                    // destinations screen opens with origin in the bundle, and the callback is not
                    // called on this path.
                    val origin = arg2 as PriceAlertOrigin?

                    if (viewModel.isSelectedOrigin(origin)) {
                        fragment.viewModel.origin = null
                        callback.invoke(false)
                    } else {
                        val bundle = Bundle()
                        bundle.putParcelable("origin", origin)
                        // requireActivity throws when the fragment is detached, and the activity
                        // must implement NavControllerFinder or the cast throws.
                        val activity = fragment.requireActivity()

                        (activity as NavControllerFinder).navController.navigate(
                            R.id.action_priceAlert_to_priceAlertDestinations, bundle, null
                        )
                    }
                } else if (priceAlertState is LoadingState) {
                    fragment.viewModel.origin = null
                    callback.invoke(false)
                    val dialogHelper = fragment.dialogHelper
                    val activity = fragment.requireActivity()
                    SharedUtils.showDialogIfNeeded(
                        dialogHelper, activity, R.string.DialogPriceAlertShowLoadingTitle, R.string.DialogPriceAlertShowLoadingMsg, null, null, null, null, null, null, null, null, 4088
                    )
                } else if (priceAlertState is Failure) {
                    // The toast shows the error's ordinal, not its name, so the third constant of
                    // its enum appears as 2; duration 0 is Toast.LENGTH_SHORT.
                    val errorCodeString = priceAlertState.error.ordinal.toString()
                    Toast.makeText(
                        fragment.requireContext(), fragment.getString(R.string.service_errorTitle) + ": " + errorCodeString, 0
                    ).show()
                    fragment.viewModel.origin = null
                    callback.invoke(false)
                }
            }

            6 -> {
                val loadingSpinner = arg0 as View
                ViewUtil.hideView(loadingSpinner)
                val confirmButton = arg1 as View
                ViewUtil.showView(confirmButton)
                val cancelButton = arg2 as View
                ViewUtil.showView(cancelButton)
            }

            7 -> {
                val viewModel = arg0 as FlightResultListViewModel
                // Case 7 resolves the captured deeplink; the resolver's callback casts its result
                // to DeeplinkResult and runs a DeeplinkSearchJob with the view model and activity.
                val resolver = viewModel.tinyIdResolver
                val activity = arg1 as BaseActivity?
                resolver.resolve(arg2 as String) { _, result -> DeeplinkSearchJob(viewModel, activity as BaseActivity, result as DeeplinkResult).run() }
            }

            else -> {
                // Default branch, reached by index 9 from SearchActionLambda and by any unlisted
                // index: like case 0, but it opens the bookmarked flight's details.
                val isSuccess = value as Boolean
                val fragment = arg0 as BookmarkedFlightsFragment
                if (!isSuccess) {
                    (fragment.mainViewModel.callback as (Any?) -> Any?).invoke(false)
                }
                fragment.watchlistViewModel.openFlightDetails(
                    arg1 as BaseActivity, arg2 as WatchlistFlightItem
                )
            }
        }
        return Unit
    }
}
