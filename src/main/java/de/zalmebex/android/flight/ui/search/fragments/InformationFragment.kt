/*
 * Information screen on hand-luggage policy. It turns [[ ]] markers in the layout text into a link
 * when an airline URL is given, or strips them when it is not. Each time the view is created it
 * records the current time and a copy of the recent searches in the tracker.
 */
package de.zalmebex.android.flight.ui.search.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.navArgs
import app.shell.BaseActivity as BaseActivityFlight
import ui.fragment.BaseFragment
import app.bookmark.FlightUiLambda
import app.intent.LinkHelper
import javax.inject.Inject
import links.setLinkedText
import ui.fragment.FilterFragmentContract
import ui.fragment.ToolbarStyle
import org.joda.time.LocalDateTime
import app.nav.InformationFragmentArgs
import app.locale.AppUtilsKt
import app.flight.search.RecentSearchesViewModel
import app.flight.lambda.FlightSettings
import app.util2.AppUtils
import de.zalmebex.android.flight.R

class InformationFragment : BaseFragment(), FilterFragmentContract {

    @Inject
    lateinit var webLeadoutIntentFactory: LinkHelper

    /**
     * The navArgs delegate reads the arguments lazily, on first access.
     */
    val args by navArgs<InformationFragmentArgs>()

    var webLeadoutEnabled: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is checked once per onCreate, so a recreated fragment checks again.
        webLeadoutEnabled = LinkHelper.isChromeUsable(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_information, container, false)?.apply root@{
            AppUtils.setUpButtonClickListener(findViewById<Toolbar>(R.id.information_toolbar), activity as BaseActivityFlight, ToolbarStyle.DEFAULT)

            val url = args.handLuggageAirlineUrl
            findViewById<TextView>(R.id.information_bag_policy_text).apply {
                // The markers come from the layout's own text.
                val baseText = text.toString()
                if (url.isEmpty()) {
                    // For example, "See [[rules]]" becomes "See rules".
                    text = baseText.replace("[[", "").replace("]]", "")
                } else {
                    // For example, "See [[rules]]" becomes "See <a href=\"$url\">rules</a>", with
                    // the URL inserted unchanged.
                    val spannableText = baseText.replace("[[", "<a href=\"$url\">").replace("]]", "</a>")
                    text = spannableText
                    // setLinkedText receives the same marked-up string, together with a
                    // FlightUiLambda bound to this fragment and the root view.
                    setLinkedText(
                        this, spannableText,
                        listOf(FlightUiLambda(29, this@InformationFragment, this@root))
                    )
                }
            }

            val recentSearchesViewModel = viewModelProvider.get(RecentSearchesViewModel::class.java)
            with(recentSearchesViewModel.tracker) {
                // This runs on every onCreateView, so each visit overwrites the stored timestamp.
                // The timestamp is LocalDateTime.now() converted to epoch milliseconds.
                infoConfirmed.setValue(AppUtilsKt.toEpochMillis(LocalDateTime.now()), FlightSettings.delegatedProperties[41])
                // A HashSet copy is stored, so later changes to recentSearches do not change the
                // stored set.
                infoTracked.setValue(recentSearchesViewModel.recentSearches.toHashSet(), FlightSettings.delegatedProperties[42])
            }
        }
    }

}
