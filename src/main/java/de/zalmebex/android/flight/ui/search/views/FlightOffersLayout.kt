/*
 * Renders a flight search summary and a list of offers from one observed pair of search snapshot
 * and offer models. The constructor inflates the layout once and caches its views. Each onChanged
 * call then fills the header texts and airline icons, rebuilds every offer row from scratch, and
 * sets the stops, hand luggage and info sections. Clicks go to four nullable callback properties
 * that the host sets. The expandedOffers set is the only state kept between updates, so a carrier
 * whose payment details were opened stays expanded when the list is rebuilt.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.search.models.FlightType
import com.squareup.picasso.Picasso
import app.flight.search.SearchSnapshot
import app.flight.search.SearchUiModel
import app.flight.results.PaymentViewData
import app.util2.AppUtils.Companion.hideView
import app.util2.AppUtils.Companion.showView
import java.util.Date

class FlightOffersLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, DEFAULT_STYLE),
    Observer<Pair<SearchSnapshot, List<SearchUiModel>>?> {

    /**
     * The header views are looked up inside the select button and typed nullable. Each use in
     * onChanged goes through a null check, so a layout that lacks one of them simply skips that
     * section.
     */
    private val offersCountText: TextView?
    private val stopsText: TextView?
    private val routeText: TextView?
    private val dateText: TextView?
    private val passengersText: TextView?
    private val handLuggageView: LinearLayout?
    private val infoView: LinearLayout?
    private val airlinesLayout: LinearLayout?
    private val offersContainer: LinearLayout?
    private val expandedOffers: MutableSet<String> = mutableSetOf<String>()

    /**
     * These are click callbacks set by the host, and while one is null the matching click does
     * nothing. offerSelectAction receives the clicked SearchUiModel and handLuggageInfoClickAction
     * receives the dealState pair.
     */
    var offerSelectAction: ((Any?) -> Unit)? = null
    var ticketClickAction: (() -> Unit)? = null
    var paymentInfoClickAction: (() -> Unit)? = null
    var handLuggageInfoClickAction: ((Any?) -> Unit)? = null

    init {
        // Inflates with this view as parent, so the layout's children are attached here at once.
        val root = LayoutInflater.from(context).inflate(R.layout.view_flight_offers, this)
        val flightSelectButton = root
            .findViewById<ConstraintLayout>(R.id.botton_Select_flight)
        // A tap anywhere on the summary header goes to paymentInfoClickAction.
        flightSelectButton.setOnClickListener { paymentInfoClickAction?.invoke() }
        offersCountText = flightSelectButton.findViewById(R.id.tv_offers)
        stopsText = flightSelectButton.findViewById(R.id.tv_stops)
        routeText = flightSelectButton.findViewById(R.id.tv_route)
        dateText = flightSelectButton.findViewById(R.id.tv_date)
        passengersText = flightSelectButton.findViewById(R.id.tv_passengers)
        handLuggageView = flightSelectButton.findViewById(R.id.handLuggageContainer)
        infoView = flightSelectButton.findViewById(R.id.flightOffersInfoContainer)
        airlinesLayout = flightSelectButton.findViewById(R.id.airlines_layout)
        // Unlike the header views, the offers container is looked up from the root rather than
        // from the select button.
        offersContainer = root.findViewById(R.id.flightOffersContainer)
    }

    /**
     * Shows the payment rows of one offer inside container and reveals the btnInfo button of the
     * offer row view. It is called both when a rebuilt row is already expanded and when the
     * dropdown expands a row.
     */
    private fun fillPaymentIcons(
        container: LinearLayout,
        offerModel: SearchUiModel,
        view: View
    ) {
        showView(container)
        // Earlier rows are cleared so that expanding again or rebuilding does not duplicate
        // entries. If items is null, no rows are added, but the container and btnInfo are still
        // shown.
        container.removeAllViews()
        (offerModel.items as List<PaymentViewData>?)?.forEach {
            val child = LayoutInflater.from(context)
                .inflate(R.layout.item_payment_icons_ticket_count, null)
            val paymentIcon = child.findViewById<ImageView>(R.id.payment_icon)
            val paymentName = child.findViewById<TextView>(R.id.payment_name)
            val paymentPrice = child.findViewById<TextView>(R.id.payment_price)
            // Picasso loads the icon asynchronously, so the row appears before its image.
            Picasso.get()
                .load(it.iconUrl)
                .into(paymentIcon)
            // The payment code is turned into a display label, and codes without a mapping are
            // shown unchanged.
            paymentName.setText(mapPaymentName(context, it.name))
            paymentPrice.setText(it.totalPriceWithCurrency)
            container.addView(child)
        }
        val bottomButton = view.findViewById<View>(R.id.btnInfo)
        showView(bottomButton)
    }

    // Maps a payment method code to its display name; unknown codes are shown as they are.
    private fun mapPaymentName(context: Context, code: String): String =
        when (code) {
            "4B" -> "4B"
            "JBC", "JCB" -> context.getString(R.string.payment_method_jcb)
            "AACC" -> context.getString(R.string.payment_method_aacc)
            "ABMA" -> context.getString(R.string.payment_method_abma)
            "ABNV" -> context.getString(R.string.payment_method_abnv)
            "ABVI" -> context.getString(R.string.payment_method_abvi)
            "ACCE" -> context.getString(R.string.payment_method_acce)
            "AIRP" -> context.getString(R.string.payment_method_airp)
            "AMEX" -> context.getString(R.string.payment_method_amex)
            "APPL" -> "Apple Pay"
            "BCAN" -> context.getString(R.string.payment_method_bcan)
            "BLUE" -> context.getString(R.string.payment_method_blue)
            "CABL" -> context.getString(R.string.payment_method_cabl)
            "CABU" -> context.getString(R.string.payment_method_cabu)
            "CASH" -> context.getString(R.string.payment_method_cash)
            "CHEC" -> context.getString(R.string.payment_method_chec)
            "CONN" -> context.getString(R.string.payment_method_conn)
            "DANK" -> "Dankort"
            "DELT" -> context.getString(R.string.payment_method_delt)
            "DICL" -> context.getString(R.string.payment_method_dicl)
            "DIDE" -> context.getString(R.string.payment_method_dide)
            "DISC" -> context.getString(R.string.payment_method_disc)
            "ELCA" -> context.getString(R.string.payment_method_elca)
            "EURO" -> context.getString(R.string.payment_method_euro)
            "GIPA" -> context.getString(R.string.payment_method_gipa)
            "GIRO" -> context.getString(R.string.payment_method_giro)
            "GOOG" -> "Google Pay"
            "IDEA" -> context.getString(R.string.payment_method_idea)
            "INAD" -> context.getString(R.string.payment_method_inad)
            "INST" -> context.getString(R.string.payment_method_inst)
            "LACA" -> context.getString(R.string.payment_method_laca)
            "LAST" -> "Lastschrift"
            "MADE" -> context.getString(R.string.payment_method_made)
            "MAES" -> context.getString(R.string.payment_method_maes)
            "MAST" -> context.getString(R.string.payment_method_mast)
            "MCPR" -> "MasterCard Prepaid"
            "ONAC" -> context.getString(R.string.payment_method_onac)
            "ONDE" -> context.getString(R.string.payment_method_onde)
            "ONLI" -> context.getString(R.string.payment_method_onli)
            "PASF" -> "Paysafecard"
            "PASR" -> "Paysera"
            "PAYP" -> context.getString(R.string.payment_method_payp)
            "RATE" -> "Klarna Ratenzahlung"
            "SOFO" -> context.getString(R.string.payment_method_sofo)
            "SOLO" -> context.getString(R.string.payment_method_solo)
            "SWIT" -> context.getString(R.string.payment_method_swit)
            "UATP" -> context.getString(R.string.payment_method_uatp)
            "UBCA" -> context.getString(R.string.payment_method_ubca)
            "UEBW" -> "\u00dcberweisung"
            "UKAS" -> "Ukash"
            "VIDE" -> context.getString(R.string.payment_method_vide)
            "VIEL" -> context.getString(R.string.payment_method_viel)
            "VIPR" -> "Visa Prepaid"
            "VISA" -> context.getString(R.string.payment_method_visa)
            else -> code
        }

    override fun onChanged(data: Pair<SearchSnapshot, List<SearchUiModel>>?) {
        // A null emission returns early and leaves every view as the previous update set it.
        val (params, items) = data ?: return

        routeText?.text = context.getString(
            R.string.search_from_to_single,
            params.origin,
            params.destination
        )

        dateText?.let { dateText ->
            val formatTripDates = { start: Date?, end: Date? ->
                val dateFormat = DateFormat.getMediumDateFormat(context)
                listOfNotNull(start, end).joinToString(" - ") { dateFormat.format(it) }
            }
            val search = params.search
            // Every flight type other than ONEWAY shows the outbound and return dates. A null
            // return date is dropped, which leaves only the outbound date.
            dateText.text = if (search.flightType != FlightType.ONEWAY) {
                formatTripDates(search.outboundStartDate, search.returnStartDate)
            } else {
                formatTripDates(search.outboundStartDate, null)
            }
        }

        passengersText?.let { passengersText ->
            val formatPassengers = { adults: Int, children: Int?, infants: Int?, _: Int ->
                val passengers = adults + (children ?: 0) + (infants ?: 0)
                resources.getQuantityString(R.plurals.passengers_count, passengers, passengers)
            }
            val search = params.search
            // Cabin class code passed on to the summary, derived from the comfort class position
            val cabinClass = when (search.comfortClass.ordinal) {
                // The mapping goes by enum ordinal, so reordering the comfort class constants
                // changes the result. Ordinal 0 and any ordinal above 3 give 0.
                1 -> 2
                2 -> 3
                3 -> 1
                else -> 0
            }
            // Zero children or infants are passed as null, and the lambda counts null as zero
            // again.
            val totalPassengers = formatPassengers(
                search.numberOfAdults,
                search.numberOfChildren.takeIf { it != 0 },
                search.numberOfInfants.takeIf { it != 0 },
                cabinClass
            )
            passengersText.text = totalPassengers
        }

        airlinesLayout?.let { layout ->
            showView(layout)
            // Icons are cleared first so that repeated updates replace the airline logos rather
            // than append to them.
            layout.removeAllViews()
            val density = layout.context.resources.displayMetrics.density
            // Sizes are converted from dp to pixels. At density 2.0, an icon is 48 px square with
            // a 16 px right margin.
            val iconSize = (24 * density).toInt()
            // This one LayoutParams object is assigned to every icon in the loop.
            val updatedParams = LinearLayout.LayoutParams(iconSize, iconSize)
            updatedParams.setMargins(
                0,
                0,
                (8 * density).toInt(),
                0
            )
            params.airlines.forEach { airlineUrl ->

                val item = ImageView(layout.context)
                item.layoutParams = updatedParams
                // Each airlines entry is cast to String and used as the image URL. An entry that
                // is not a String throws ClassCastException.
                Picasso.get()
                    .load(airlineUrl as String)
                    .into(item)
                layout.addView(item)
            }
        }

        // The count header is filled from items.size even when the list is empty; in that case the
        // container is just cleared.
        offersContainer?.let { container ->
            val offersCountString = container.context.resources.getQuantityString(
                R.plurals.flight_found,
                items.size,
            )
            // The plural word is chosen for items.size, then inserted together with the number
            // into flight_offers. For example, 3 offers use the plural form for 3.
            offersCountText?.setText(
                container.context.getString(R.string.flight_offers, items.size, offersCountString)
            )
            // Every update rebuilds all offer rows, and only expandedOffers carries expansion
            // state over from the previous rows.
            container.removeAllViews()
            val len = items.size
            for (position in 0 until len) {
                val offer = items[position]
                // The row is inflated with attachToRoot false, so it gets layout params from this
                // parent but is added to the container explicitly below.
                val offerLayout = LayoutInflater.from(context)
                    .inflate(R.layout.item_flight_offer, this, false)
                // The captured offer is the one for this row, and it is passed to
                // offerSelectAction on tap.
                offerLayout.setOnClickListener { offerSelectAction?.invoke(offer) }
                offer.favorite
                    ?.let {
                        val bookmarkIcon = offerLayout.findViewById<ImageView>(R.id.ic_bookmark)
                        val isBookmarkActive = it
                        if (isBookmarkActive) {
                            showView(bookmarkIcon)
                            val bookmarkDrawable = ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_bookmark
                            )
                            bookmarkIcon.setImageDrawable(bookmarkDrawable)
                        } else {
                            hideView(bookmarkIcon)
                        }
                        // Returning Unit keeps the let result non-null, so the run branch below
                        // runs only when favorite itself is null.
                        Unit
                    }
                    ?: run {
                        // A null favorite hides the bookmark, just as false does.
                        val bookmarkIconAlt = offerLayout.findViewById<ImageView>(R.id.ic_bookmark)
                        hideView(bookmarkIconAlt)
                    }
                val dropdownIcon = offerLayout.findViewById<MaterialButton>(R.id.btn_drop)
                // Only offers with showBadge get the dropdown. Rows without it never expand, even
                // if their carrier is in expandedOffers.
                if (offer.showBadge) {
                    // Restores expansion after a rebuild by filling the payment rows immediately.
                    if (expandedOffers.contains(offer.carrier)) {
                        val paymentIconsContainer = offerLayout.findViewById<LinearLayout>(
                            R.id.payment_icons_container
                        )
                        fillPaymentIcons(paymentIconsContainer, offer, offerLayout)
                    }
                    showView(dropdownIcon)
                } else {
                    hideView(dropdownIcon)
                }

                // Expands or collapses the payment details of this offer
                dropdownIcon.setOnClickListener {
                    val paymentIconsContainer = offerLayout.findViewById<LinearLayout>(
                        R.id.payment_icons_container
                    )
                    // remove returns true when the carrier was expanded, so one call both tests
                    // and clears the state. Otherwise the carrier is added and the rows are
                    // filled.
                    if (expandedOffers.remove(offer.carrier)) {
                        hideView(paymentIconsContainer)
                        hideView(offerLayout.findViewById(R.id.btnInfo))
                    } else {
                        expandedOffers.add(offer.carrier)
                        fillPaymentIcons(paymentIconsContainer, offer, offerLayout)
                    }
                }
                val airlineLogo = offerLayout.findViewById<ImageView>(R.id.iv_airline)
                airlineLogo.contentDescription = offer.carrier
                Picasso.get()
                    .load(offer.priceText)
                    .into(airlineLogo)
                val priceText = offerLayout.findViewById<TextView>(R.id.tv_price)
                priceText.text = offer.formattedPrice
                // A non-null label shows the label view with the best-choice text. A null label
                // leaves the view as it was inflated.
                offer.label
                    ?.let { badgeText ->
                        val offerLabelText = offerLayout.findViewById<TextView>(R.id.tv_offer_label)
                        showView(offerLabelText)
                        offerLabelText.text =
                            context.getString(R.string.flight_best_choice_badge, badgeText)
                    }
                container.addView(offerLayout)
            }
        }

        stopsText.let {
            if (it == null) return@let
            // Zero or negative stops hide the view. Any positive count is shown through
            // stops_count.
            if (params.stops > 0) {
                showView(it)
                it.text = it.context.getString(R.string.stops_count, params.stops)
            } else {
                hideView(it)
            }
        }

        handLuggageView?.let {
            // Without dealState, the hand luggage section is hidden and the rest of this block is
            // skipped.
            val dealZero = params.dealState ?: run {
                hideView(it)
                return@let
            }
            showView(it)

            val handLuggageLabelText = it.findViewById<TextView>(R.id.tv_hand_luggage)
            // Both parts of the pair are cast to nullable String. With no second part only the
            // first is shown; otherwise both are formatted into the tip subtitle string.
            val imageTag = dealZero.first as String?
            val subtitleTag = dealZero.second as String?
            if (subtitleTag == null) {
                handLuggageLabelText.text = imageTag
            } else {
                handLuggageLabelText.text = it.context.getString(
                    R.string.search_deal_hand_luggage_tip_subtitle,
                    imageTag,
                    subtitleTag
                )
            }

            // The click passes the whole dealState pair, not just the text.
            it.setOnClickListener { handLuggageInfoClickAction?.invoke(dealZero) }
        }

        // The info section and its click listener appear only when the snapshot reports offers.
        infoView?.let { infoView ->
            if (params.hasOffers) {
                showView(infoView)
                infoView.setOnClickListener { ticketClickAction?.invoke() }
            } else {
                hideView(infoView)
            }
        }

    }

    companion object {
        /**
         * Passed as defStyleAttr to the LinearLayout constructor; zero means no default style
         * attribute is applied.
         */
        const val DEFAULT_STYLE: Int = 0
    }
}
