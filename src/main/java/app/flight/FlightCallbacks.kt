/*
 * Packs the bodies of several single-argument callbacks into one Function1 whose behaviour is
 * fixed at construction by an integer kind, with four untyped slots whose meaning changes with
 * that kind. Each branch of invoke casts the slots and its argument to the types it expects, so
 * callers must fill the slots in the order that branch reads them. A mismatch fails with
 * ClassCastException only when invoke runs, not at construction. The request branch returns a
 * RequestContext and the other branches return Unit.
 */
package app.flight

import app.shell.BaseActivity as BaseActivityFlight

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import app.network.HeaderBuilder
import app.network.RequestContext

import com.google.android.material.slider.Slider

import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.views.FilterDurationsListView

import org.joda.time.LocalDateTime

import java.util.Locale

import androidx.core.text.HtmlCompat as HtmlParser
import app.selretra.handlers.SelreTraClickListener as FragmentClickListener
import de.zalmebex.android.core.ui.selretra.fragments.SelreTraFragment

// Several one-argument callbacks in one class; [kind] selects which one runs.
class FlightCallbacks(param1: Any?, param2: Any?, param3: Any?, param4: Any?, type: Int) :
    kotlin.jvm.internal.Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Kind 0 builds the dates request, 4 lays out account views, and any other value formats the
     * slider label. Kinds 1, 2, 3 and 5 stand in LibraryOutlines.
     */
    val kind = type
    /**
     * For kind 0 the slots hold the FlightApi, the LocalDateTime, the origin and the destination;
     * for kind 4 the fragment, the first extra view, the second extra view and the root view;
     * otherwise the TextView, the Slider, the FilterDurationsListView and the value callback.
     */
    val primary = param1
    val secondary = param2
    val tertiary = param3
    val quaternary = param4

    /**
     * Fixes the kind to 6, which no explicit branch matches, so invoke takes the slider-label
     * path.
     */
    constructor(view: TextView, slider: Slider, listView: FilterDurationsListView, callback: Function1<*, *>) :
        this(view, slider, listView, callback, 6)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Only the date part is sent, in yyyy-MM-dd form, and the origin goes into the
                // source parameter, giving endpoint?date=…&source=…&destination=….
                RequestContext("${(primary as FlightApi).endpoint}?date=${(secondary as LocalDateTime).toString("yyyy-MM-dd")}&source=${tertiary as String}&destination=${quaternary as String}",
                    null, null, (p1 as HeaderBuilder).buildHeaders(), null, null, 54)
            }
            4 -> {
                val loggedIn = p1 as Boolean?
                val fragment = primary as SelreTraFragment
                // Lowercasing with Locale.ROOT lets a stored DE or De match, independent of the
                // device language.
                val countryCode = fragment.viewModel.flightSettings.getCountryCode().lowercase(Locale.ROOT)
                val isGerman = countryCode == "de"
                val secondExtraView = tertiary as View
                val firstExtraView = secondary as View
                val root = quaternary as View
                if (isGerman) {
                    // In the German layout the two extra views follow only the sign-in setting,
                    // whether or not a user is logged in.
                    if (fragment.viewModel.flightSettings.signInDisabled) {
                        firstExtraView.visibility = View.GONE
                        secondExtraView.visibility = View.GONE
                    } else {
                        firstExtraView.visibility = View.VISIBLE
                        secondExtraView.visibility = View.VISIBLE
                    }
                    if (loggedIn!!) {
                        root.findViewById<View>(R.id.search_history_result_offer_adapter).visibility = View.GONE
                        val greetingView = root.findViewById<TextView>(R.id.greeting_view)
                        val userName = fragment.viewModel.userSettings.getUserName()
                        // A missing user name formats as an empty string, and the text is parsed
                        // as HTML in legacy mode before display.
                        val greeting = fragment.getString(R.string.greeting, userName ?: "")
                        val spanned = HtmlParser.fromHtml(greeting, HtmlParser.FROM_HTML_MODE_LEGACY)
                        greetingView.text = spanned
                        greetingView.visibility = View.VISIBLE
                        root.findViewById<View>(R.id.flight_callbacks_2).visibility = View.VISIBLE
                        val accountButton = root.findViewById<View>(R.id.account_button)
                        accountButton.visibility = View.VISIBLE
                        accountButton.setOnClickListener(FragmentClickListener(fragment, 3))
                        // The pending destination is cleared before navigating, so the pop runs
                        // once per stored value; false pops down to that destination and keeps it.
                        val destinationId = fragment.viewModel.pendingValue
                        if (destinationId != null) {
                            val intValue = destinationId.toInt()
                            fragment.viewModel.pendingValue = null
                            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(intValue, false)
                        }
                    } else {
                        root.findViewById<View>(R.id.greeting_view).visibility = View.GONE
                        root.findViewById<View>(R.id.account_button).visibility = View.GONE
                        root.findViewById<View>(R.id.flight_callbacks_2).visibility = View.GONE
                        root.findViewById<View>(R.id.search_history_result_offer_adapter).visibility = View.VISIBLE
                        root.findViewById<View>(R.id.flight_callbacks_8).setOnClickListener(FragmentClickListener(fragment, 4))
                        root.findViewById<View>(R.id.flight_callbacks_3).setOnClickListener(FragmentClickListener(fragment, 5))
                        root.findViewById<View>(R.id.flight_callbacks_4).setOnClickListener(FragmentClickListener(fragment, 6))
                    }
                } else {
                    // Outside Germany every greeting and account view is hidden regardless of
                    // login, and three other views are shown instead.
                    root.findViewById<View>(R.id.greeting_view).visibility = View.GONE
                    root.findViewById<View>(R.id.search_history_result_offer_adapter).visibility = View.GONE
                    root.findViewById<View>(R.id.flight_callbacks).visibility = View.GONE
                    root.findViewById<View>(R.id.flight_callbacks_2).visibility = View.GONE
                    root.findViewById<View>(R.id.account_button).visibility = View.GONE
                    firstExtraView.visibility = View.GONE
                    secondExtraView.visibility = View.GONE
                    root.findViewById<View>(R.id.flight_callbacks_5).visibility = View.VISIBLE
                    root.findViewById<View>(R.id.flight_callbacks_6).visibility = View.VISIBLE
                    root.findViewById<View>(R.id.flight_callbacks_7).visibility = View.VISIBLE
                }
                Unit
            }
            else -> {
                // The value is truncated for formatting, so 90.7 is shown as 90, while the
                // callback still gets the full float after the label is set.
                val floatValue = (p1 as Number).toFloat()
                val context = (secondary as Slider).context
                val formatArgs = arrayOf<Any?>((tertiary as FilterDurationsListView).formatDuration(floatValue.toLong()))
                val string = context.getString(R.string.flight_callbacks, *formatArgs)
                (primary as TextView).text = string
                (quaternary as Function1<Any?, Any?>).invoke(floatValue)
                Unit
            }
        }
    }
}
