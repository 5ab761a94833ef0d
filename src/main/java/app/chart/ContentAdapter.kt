/*
 * Serves eight different host views from one RecyclerView adapter, with the mode chosen by which
 * constructor runs. Each constructor fixes viewType, stores the host and seeds items with an empty
 * list of that mode's row type; for the flight result list it seeds an AsyncListDiffer instead.
 * Every override switches on viewType first and casts items and host to the types that mode
 * expects, so items may only ever hold the matching collection. Only mode 5 has several row
 * layouts. For it, getItemViewType classifies each offer, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder repeats the classification to fill that layout. Mode 5's data
 * arrives through submitList, which passes it to the differ; the differ computes changes in the
 * background and dispatches them back to this adapter.
 */
package app.chart

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.advertisement.AddUpBannerView
import de.zalmebex.android.flight.ui.content.models.ChartContent
import de.zalmebex.android.flight.ui.content.models.ChartContentViewData
import de.zalmebex.android.flight.ui.content.models.ChartViewData
import de.zalmebex.android.flight.ui.content.views.DirectFlightsDiagramView
import de.zalmebex.android.flight.ui.content.views.FlightChartContentView
import de.zalmebex.android.flight.ui.content.views.PopularAirlinesDiagramView
import de.zalmebex.android.flight.ui.content.views.PopularConnectionsDiagramView
import de.zalmebex.android.flight.ui.search.views.FlightOfferViewData
import de.zalmebex.android.flight.ui.search.views.FlightResultListLayout
import de.zalmebex.android.flight.ui.search.views.SearchFormSearchHistory
import de.zalmebex.android.flight.ui.search.views.SearchFormTopDestinations

import app.bookmark.HeaderViewHolder
import app.bookmark.SearchSummaryFormatter
import app.diff.ItemDiffCallback
import app.flight.results.AbstractFlightOfferViewData
import app.flight.results.AddUpBannerViewHolder
import app.flight.results.AddUpViewData
import app.flight.results.DealsViewData
import app.flight.results.FilterListItemViewHolder
import app.flight.results.FilterListTimesViewHolder
import app.flight.results.FlightOfferClickListener
import app.flight.results.FlightOfferViewHolder
import app.flight.results.TwoLegFlightOfferViewHolder
import app.flight.results.FlightResultHeaderViewHolder
import app.flight.results.FlightSummaryViewHolder
import app.flight.results.SearchHistoryClickListener
import app.flight.search.AirportPinData
import app.history.SearchHistoryItem
import app.util.AppUtils
import app.util2.AppUtils.Companion.hideView
import app.util2.AppUtils.Companion.showView

/**
 * Holders are typed as the base RecyclerView.ViewHolder because the concrete class depends on the
 * mode. Each bind branch casts the holder back to the class that onCreateViewHolder created for
 * the same mode.
 */
class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode selector, set once by the constructor: 0 chart bars, 1 direct-flight rows, 2 content
     * cards, 3 airlines, 4 connections, 5 flight offers, 6 search history, and 7 (or any other
     * value) top destinations. Every override branches on it, so it must stay consistent with the
     * runtime type of items and host.
     */
    val viewType: Int
    /**
     * Owning view. Each branch downcasts it to get a Context, the time formatter, or a target for
     * click listeners. The cast in each branch matches the constructor that set viewType, so the
     * two stay consistent as long as only these constructors are used.
     */
    val host: ViewGroup
    /**
     * Holds a plain list in every mode except 5, where it holds the AsyncListDiffer whose
     * currentList is the data. It is public and untyped, so a caller replacing it must supply
     * exactly the collection type its mode casts to. Nothing here observes the assignment, so the
     * caller must also notify the adapter.
     */
    @JvmField var items: Any

    /**
     * Counts rows by casting items to the mode's collection. In mode 5 it reads the differ's
     * currentList, which only changes once a submitted diff is applied, so the count matches what
     * has already been dispatched to the RecyclerView.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                val chart = items as ArrayList<ChartContent>
                chart.size
            }
            1 -> {
                val chart = items as ArrayList<DiagramRowData>
                chart.size
            }
            2 -> {
                val chart = items as ArrayList<ChartContentViewData>
                chart.size
            }
            3 -> {
                val chart = items as ArrayList<PopularAirlinesViewData>
                chart.size
            }
            4 -> {
                val chart = items as ArrayList<PopularConnectionsViewData>
                chart.size
            }
            5 -> {
                val differ = items as AsyncListDiffer<FlightOfferViewData>
                differ.currentList.size
            }
            6 -> {
                val search = items as List<SearchHistoryItem>
                search.size
            }
            else -> {
                val search = items as List<AirportPinData>
                search.size
            }
        }
    }

    /**
     * Only mode 5 has more than one row layout. The ids returned here are the keys
     * onCreateViewHolder switches on: 5 deal header, 6 banner, 4 header row, 3 summary, 1 one-way
     * offer, 2 return offer. Other modes use the base implementation, which returns 0 for every
     * row, and their onCreateViewHolder branches ignore the id.
     */
    override fun getItemViewType(position: Int): Int {
        if (viewType == 5) {
            val differ = items as AsyncListDiffer<FlightOfferViewData>
            // Branches are tested top to bottom and the first matching class wins, so a plain
            // offer reaches the else branch only if it is none of the three special classes.
            return when (val item = differ.currentList.get(position)) {
                is DealsViewData -> {
                    5
                }
                is AddUpViewData -> {
                    6
                }
                is AbstractFlightOfferViewData -> {
                    4
                }
                else -> {
                    // An empty outIconUrl makes a compact summary row (3) whatever the legs.
                    // Otherwise a null retDepIata means no return leg (1), and anything else gets
                    // the two-leg layout (2). Example: a non-empty icon URL with retDepIata null
                    // yields 1.
                    if (item.outIconUrl.length == 0) 3 else if (item.retDepIata == null) 1 else 2
                }
            }
        } else return super.getItemViewType(position)
    }

    /**
     * Fills a recycled holder for the row at position. Because holders are reused, the branches
     * set each varying view property in both arms of a condition, so values from an earlier row do
     * not survive.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                val barHolder = holder as ChartBarViewHolder
                val list = items as ArrayList<ChartContent>
                val content = list.get(position)
                // The bar and spacer share a LinearLayout and their weights add up to this value,
                // so the bar fills percentage out of 100 of the row width.
                val totalWeight = 100F
                val percentage = content.percentage
                // Only the cheapest entry gets the accent background; every other bar uses the
                // adapter's default colour.
                val cheapest = content.isCheapest
                val color =
                    if (cheapest) R.color.color_accent else R.color.content_adapter
                val context = (host as ChartContainerView).context

                // Weights are rounded with Math.rint, which rounds halves to the even neighbour. A
                // percentage of 37.5 gives a bar weight of 38 and a spacer weight of 62.5 rounded
                // to 62, still summing to 100; a percentage of 40 gives 40 and 60.
                barHolder.barView.layoutParams = (barHolder.barView.layoutParams as LinearLayout.LayoutParams).apply { weight = Math.rint(percentage.toFloat().toDouble()).toFloat() }
                barHolder.barView.background = ContextCompat.getDrawable(context,
                    color
                )
                // The spacer takes the remainder, so percentage is expected in 0..100; above 100
                // the spacer weight becomes negative.
                barHolder.spaceView.layoutParams = (barHolder.spaceView.layoutParams as LinearLayout.LayoutParams).apply { weight = Math.rint((totalWeight - percentage).toDouble()).toFloat() }
            }
            1 -> {
                val buttonHolder = holder as ButtonViewHolder
                val list = items as ArrayList<DiagramRowData>
                val diagramRow = list.get(position)
                val context = (host as DirectFlightsDiagramView).context
                // Row 0 uses default_text_color and every later row uses available_text_color. All
                // three columns share the chosen colour.
                val color = ContextCompat.getColor(context,
                        if (position == 0) R.color.default_text_color else R.color.available_text_color)

                buttonHolder.firstColumnView.setTextColor(color)
                buttonHolder.secondColumnView.setTextColor(color)
                buttonHolder.thirdColumnView.setTextColor(color)
                buttonHolder.firstColumnView.text = diagramRow.firstColumn
                buttonHolder.secondColumnView.text = diagramRow.secondColumn
                buttonHolder.thirdColumnView.text = diagramRow.thirdColumn
            }
            2 -> {
                val alertHolder = holder as AlertApiClient
                val list = items as ArrayList<ChartContentViewData>
                val content = list.get(position)
                val drawableRes = content.drawableRes
                val title = content.title
                val hint = content.hint

                alertHolder.iconView.setImageResource(drawableRes)
                alertHolder.titleView.text = title
                alertHolder.hintView.text = hint
                // Holders are recycled, so the container is emptied before this card's nested view
                // is added. Without this, views from earlier cards bound to the same holder would
                // pile up.
                alertHolder.contentContainer.removeAllViews()
                val context = (host as FlightChartContentView).context
                // Dispatches on the enum ordinal, so reordering the enum constants changes which
                // view a card gets. Ordinals 0 to 2 share the chart view, 3 is airlines, 4 is
                // direct flights, 5 is connections, and any other ordinal leaves the container
                // empty.
                when (content.type.ordinal) {
                    0, 1, 2 -> {
                        // A new ChartView is built on every bind, so scrolling back to a card
                        // recreates its chart and reassigns its data.
                        val chartView = ChartView(context)
                        // wrappedContent is asserted non-null and its payload is cast to the type
                        // the ordinal implies; a mismatched payload throws ClassCastException
                        // during binding.
                        val chartData = content.wrappedContent!!.get() as ChartViewData
                        chartView.viewModel.chartData.value = chartData
                        alertHolder.contentContainer.addView(chartView)
                    }
                    3 -> {
                        val diagramContent = content.wrappedContent!!.get() as List<PopularAirlinesViewData>
                        alertHolder.contentContainer.addView(
                            LayoutInflater.from(context).inflate(R.layout.content_adapter_5, null, false).findViewById<PopularAirlinesDiagramView>(R.id.viewStateView).apply {
                                viewModel.listData.value = diagramContent
                            })
                    }
                    4 -> {
                        val diagramContent = content.wrappedContent!!.get() as List<DiagramRowData>
                        alertHolder.contentContainer.addView(
                            LayoutInflater.from(context).inflate(R.layout.content_adapter_3, null, false).findViewById<DirectFlightsDiagramView>(R.id.viewStateView).apply {
                                viewModel.listData.value = diagramContent
                            })
                    }
                    5 -> {
                        val diagramContent = content.wrappedContent!!.get() as List<PopularConnectionsViewData>
                        alertHolder.contentContainer.addView(
                            LayoutInflater.from(context).inflate(R.layout.content_adapter_7, null, false).findViewById<PopularConnectionsDiagramView>(R.id.viewStateView).apply {
                                viewModel.listData.value = diagramContent
                            })
                    }
                    else -> {}
                }
            }
            3 -> {
                val airlineHolder = holder as PopularAirlineViewHolder
                val list = items as ArrayList<PopularAirlinesViewData>
                val airline = list.get(position)
                val color: Int
                val typeface: Int

                // Picasso loads the icon asynchronously and replaces any earlier pending request
                // for the same ImageView, so a recycled holder does not end up with the previous
                // row's icon.
                Picasso.get().load(airline.iconUrl).into(airlineHolder.iconView)
                airlineHolder.nameView.text = airline.name
                val context = (host as PopularAirlinesDiagramView).context
                val percentView = airlineHolder.percentView
                // The first row is emphasised with bold text and a distinct colour. Both branches
                // set typeface and colour, so a holder recycled from row 0 does not stay bold.
                if (position == 0) {
                    typeface = Typeface.BOLD
                    percentView.setTypeface(null, typeface)
                    color = ContextCompat.getColor(context, R.color.content_adapter_2)
                    percentView.setTextColor(color)
                } else {
                    typeface = Typeface.NORMAL
                    percentView.setTypeface(null, typeface)
                    color = ContextCompat.getColor(context, R.color.available_text_color)
                    percentView.setTextColor(color)
                }
                val args = airline.percent
                // The airline's percent is the format argument of the percent_view string
                // resource.
                percentView.text = context.getString(R.string.percent_view, args)
            }
            4 -> {
                val connectionHolder = holder as PopularConnectionViewHolder
                val list = items as ArrayList<PopularConnectionsViewData>
                val connection = list.get(position)
                val context = (host as PopularConnectionsDiagramView).context
                val resources = context.resources
                val stopsNumber = connection.stopsNumber
                val typeface: Int
                val color: Int
                val codes = connection.stopsCodesName
                // With at least one stop, the plural form is chosen by stopsNumber and combined
                // with the stop codes through stops_view. Zero or negative counts show the fixed
                // content_adapter_stops_view text instead.
                connectionHolder.stopsView.text = if (stopsNumber > 0) resources.getString(R.string.stops_view, resources.getQuantityString(R.plurals.stops_view, stopsNumber, stopsNumber), codes) else resources.getString(R.string.content_adapter_stops_view)
                val priceText = resources.getString(R.string.price_text, connection.price)
                // The price is formatted first and then embedded, together with the duration, into
                // a single details line.
                connectionHolder.durationView.text = resources.getString(R.string.details_view, connection.duration, priceText)
                val percentView = connectionHolder.priceView
                // Same first-row emphasis as the airline list, applied here to the percentage
                // shown in priceView.
                if (position == 0) {
                    typeface = Typeface.BOLD
                    percentView.setTypeface(null, typeface)
                    color = ContextCompat.getColor(context, R.color.content_adapter_2)
                    percentView.setTextColor(color)
                } else {
                    typeface = Typeface.NORMAL
                    percentView.setTypeface(null, typeface)
                    color = ContextCompat.getColor(context, R.color.available_text_color)
                    percentView.setTextColor(color)
                }
                val percent = connection.percent
                percentView.text = resources.getString(R.string.percent_view, percent)
            }
            5 -> {
                val differ = items as AsyncListDiffer<FlightOfferViewData>
                val offer = differ.currentList.get(position)
                // The host is the result list. It supplies the time formatter and is passed to
                // every click listener built in this branch.
                val container = host as FlightResultListLayout
                // Set before the row type is checked, so every mode-5 row, including headers and
                // banners, gets a whole-row listener with third argument 0.
                holder.itemView.setOnClickListener(FlightOfferClickListener(container, offer, 0))
                // Repeats the classification that getItemViewType gave onCreateViewHolder, so each
                // cast below matches the holder class created for this position.
                val itemType = getItemViewType(position)
                if (itemType == 1) {
                    val resources = container.getContext().getResources()
                    val offerHolder = holder as FlightOfferViewHolder
                    offerHolder.departureIataView.text = offer.outDepIata
                    offerHolder.departureTimeView.text = container.timeFormatter.normalizeTime(offer.outDepTime)
                    offerHolder.arrivalIataView.text = offer.outArrIata
                    offerHolder.arrivalTimeView.text = container.timeFormatter.normalizeTime(offer.outArrTime)
                    offerHolder.durationView.text = offer.outDuration
                    val outStops = offer.outStops
                    val outStopsView = offerHolder.stopsView
                    // Zero stops shows the fixed stops text in out_stops_view colour. Otherwise
                    // the plural resource is used with the count as both quantity and format
                    // argument, in the name colour.
                    if (outStops == 0) {
                        outStopsView.text = resources.getString(R.string.content_adapter_stops_view)
                        outStopsView.setTextColor(ContextCompat.getColor(container.getContext(), R.color.out_stops_view))
                    } else {
                        outStopsView.text = resources.getQuantityString(R.plurals.stops_view, offer.outStops, offer.outStops)
                        outStopsView.setTextColor(ContextCompat.getColor(container.getContext(), R.color.name))
                    }
                    // The airline code becomes the logo's contentDescription, so the image has
                    // accessible text.
                    if (offer.outIconUrl.length > 0) {
                        val label = offer.outAirlineCode
                        val outAirlineImageView = offerHolder.airlineLogoView
                        outAirlineImageView.contentDescription = label
                        Picasso.get().load(offer.outIconUrl).into(outAirlineImageView)
                    }
                    // 0 and 4 are View.VISIBLE and View.INVISIBLE. INVISIBLE keeps the marker's
                    // space reserved, so the row layout does not shift between offers.
                    offerHolder.multipleAirlinesView.visibility = if (offer.outHasMultipleAirlines) 0 else 4
                    // A null minPrice falls back to the min_price string resource.
                    val minPrice = offer.minPrice ?: container.getContext().getString(R.string.min_price)
                    offerHolder.priceView.text = minPrice
                    val perPerson = offer.minPricePerPerson
                    val priceOtherDetails = offerHolder.pricePerPersonView
                    // The per-person price is shown only when present and hidden otherwise, so a
                    // recycled holder does not keep a stale value.
                    if (perPerson != null) {
                        showView(priceOtherDetails)
                        priceOtherDetails.text = resources.getString(R.string.price_other_details, offer.minPricePerPerson)
                    } else {
                        hideView(priceOtherDetails)
                    }
                    // The bookmark button gets its own listener, with the offer and container in
                    // swapped argument order and third argument 1.
                    offerHolder.bookmarkButton.setOnClickListener(FlightOfferClickListener(offer, container, 1))
                    // The two bookmark states swap icon, icon tint and background tint.
                    // accent_text_color is the icon tint when bookmarked and the background tint
                    // when not.
                    if (offer.isBookmarked) {
                        offerHolder.bookmarkButton.icon = ContextCompat.getDrawable(container.getContext(), R.drawable.icon)
                        offerHolder.bookmarkButton.iconTint = ColorStateList.valueOf(ContextCompat.getColor(container.getContext(), R.color.accent_text_color))
                        offerHolder.bookmarkButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(container.getContext(), R.color.background_tint_list))
                    } else {
                        offerHolder.bookmarkButton.icon = ContextCompat.getDrawable(container.getContext(), R.drawable.content_adapter_icon)
                        offerHolder.bookmarkButton.iconTint = ColorStateList.valueOf(ContextCompat.getColor(container.getContext(), R.color.icon_tint))
                        offerHolder.bookmarkButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(container.getContext(), R.color.accent_text_color))
                    }
                    // These three flags are nullable Booleans: only true shows the icon, while
                    // false and null both hide it.
                    val baggageIncluded = offer.baggageIncluded
                    if (baggageIncluded != null) {
                        if (baggageIncluded) showView(offerHolder.baggageIconView) else hideView(offerHolder.baggageIconView)
                    } else
                        hideView(offerHolder.baggageIconView)
                    val handBaggageIncluded = offer.handLuggageIncluded
                    if (handBaggageIncluded != null) {
                        if (handBaggageIncluded) showView(offerHolder.handLuggageIconView) else hideView(offerHolder.handLuggageIconView)
                    } else
                        hideView(offerHolder.handLuggageIconView)
                    val virtualInterlining = offer.virtualInterlining
                    if (virtualInterlining != null) {
                        if (virtualInterlining) showView(offerHolder.virtualInterliningView) else hideView(offerHolder.virtualInterliningView)
                    } else
                        hideView(offerHolder.virtualInterliningView)
                    val co2Percentage = offer.co2emissionPercentage
                    val emissionsIcon = offerHolder.co2IconView
                    val emissionsLabel = offerHolder.co2TextView
                    // The CO2 icon and label appear only for a positive percentage; zero or a
                    // negative value hides both.
                    if (co2Percentage > 0) {
                        showView(emissionsIcon)
                        showView(emissionsLabel)
                        emissionsLabel.text = container.getContext().getString(R.string.emissions_label, offer.co2emissionPercentage)
                    } else {
                        hideView(emissionsIcon)
                        hideView(emissionsLabel)
                    }
                } else {
                    if (itemType == 2) {
                        val resources = container.getContext().getResources()
                        val offerHolder = holder as TwoLegFlightOfferViewHolder
                        // Two-leg rows add a listener on the details view (third argument 2) on
                        // top of the whole-row listener.
                        offerHolder.detailsView.setOnClickListener(FlightOfferClickListener(container, offer, 2))
                        // The shared helper fills both legs' airports, times, durations, stops,
                        // logos and multiple-airline markers. The price, bookmark, baggage and CO2
                        // steps that follow mirror the one-way branch.
                        AppUtils.bindFlightOffer(offer, container.getContext(), container.timeFormatter, offerHolder.outDepartureIataView, offerHolder.outDepartureTimeView, offerHolder.outArrivalIataView, offerHolder.outArrivalTimeView, offerHolder.outDurationView, offerHolder.outStopsView, offerHolder.outAirlineLogoView, offerHolder.outMultipleAirlinesView, offerHolder.retDepartureIataView, offerHolder.retDepartureTimeView, offerHolder.retArrivalIataView, offerHolder.retArrivalTimeView, offerHolder.retDurationView, offerHolder.retStopsView, offerHolder.retAirlineLogoView, offerHolder.retMultipleAirlinesView)
                        val minPrice = offer.minPrice ?: container.getContext().getString(R.string.min_price)
                        offerHolder.priceView.text = minPrice
                        val perPerson = offer.minPricePerPerson
                        val pricePerPersonView = offerHolder.pricePerPersonView
                        if (perPerson != null) {
                            showView(pricePerPersonView)
                            pricePerPersonView.text = resources.getString(R.string.price_other_details, offer.minPricePerPerson)
                        } else {
                            hideView(pricePerPersonView)
                        }
                        offerHolder.bookmarkButton.setOnClickListener(FlightOfferClickListener(offer, container, 3))
                        if (offer.isBookmarked) {
                            offerHolder.bookmarkButton.icon = ContextCompat.getDrawable(container.getContext(), R.drawable.icon)
                            offerHolder.bookmarkButton.iconTint = ColorStateList.valueOf(ContextCompat.getColor(container.getContext(), R.color.accent_text_color))
                            offerHolder.bookmarkButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(container.getContext(), R.color.background_tint_list))
                        } else {
                            offerHolder.bookmarkButton.icon = ContextCompat.getDrawable(container.getContext(), R.drawable.content_adapter_icon)
                            offerHolder.bookmarkButton.iconTint = ColorStateList.valueOf(ContextCompat.getColor(container.getContext(), R.color.icon_tint))
                            offerHolder.bookmarkButton.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(container.getContext(), R.color.accent_text_color))
                        }
                        val baggageIncluded = offer.baggageIncluded
                        if (baggageIncluded != null) {
                            if (baggageIncluded) showView(offerHolder.baggageIconView) else hideView(offerHolder.baggageIconView)
                        } else
                            hideView(offerHolder.baggageIconView)
                        val handBaggageIncluded = offer.handLuggageIncluded
                        if (handBaggageIncluded != null) {
                            if (handBaggageIncluded) showView(offerHolder.handLuggageIconView) else hideView(offerHolder.handLuggageIconView)
                        } else
                            hideView(offerHolder.handLuggageIconView)
                        val virtualInterlining = offer.virtualInterlining
                        if (virtualInterlining != null) {
                            if (virtualInterlining) showView(offerHolder.virtualInterliningView) else hideView(offerHolder.virtualInterliningView)
                        } else
                            hideView(offerHolder.virtualInterliningView)
                        val co2Percentage = offer.co2emissionPercentage
                        val emissionsIcon = offerHolder.co2IconView
                        val emissionsLabel = offerHolder.co2TextView
                        if (co2Percentage > 0) {
                            showView(emissionsIcon)
                            showView(emissionsLabel)
                            emissionsLabel.text = container.getContext().getString(R.string.emissions_label, offer.co2emissionPercentage)
                        } else {
                            hideView(emissionsIcon)
                            hideView(emissionsLabel)
                        }
                    } else {
                        if (itemType == 3) {
                            // Summary rows show only the outbound airports and the price. Here a
                            // null minPrice goes straight to the TextView, with no fallback
                            // string.
                            val offerHolder = holder as FlightSummaryViewHolder
                            offerHolder.departureIataView.text = offer.outDepIata
                            offerHolder.arrivalIataView.text = offer.outArrIata
                            offerHolder.priceView.text = offer.minPrice
                        } else {
                            // Rows classified as 4 match none of these branches, so they receive
                            // only the row click listener set above.
                            if (itemType == 5) {
                                // getItemViewType assigns 5 only to DealsViewData, so this cast
                                // holds. from, to and percent fill the header's title, subtitle
                                // and badge.
                                val header = offer as DealsViewData
                                val offerHolder = holder as FlightResultHeaderViewHolder
                                offerHolder.titleView.text = header.from
                                offerHolder.subtitleView.text = header.to
                                offerHolder.badgeView.text = header.percent
                            } else {
                                if (itemType == 6) {
                                    // The banner view renders the item's html.
                                    val content = offer as AddUpViewData
                                    (holder as AddUpBannerViewHolder).bannerView.setHtml(content.html)
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                val historyItem = holder as FilterListTimesViewHolder
                val historyItems = items as List<SearchHistoryItem>
                val item = historyItems.get(position)
                Picasso.get().load(item.imageUrl).into(historyItem.icon)
                val itemView = historyItem.itemView
                // The row is made clickable explicitly and given a listener carrying this adapter
                // and the position as it was at bind time, with third argument 0.
                itemView.isClickable = true
                val history = host as SearchFormSearchHistory
                itemView.setOnClickListener(SearchHistoryClickListener(history, this, position, 0))
                historyItem.title.text = item.title
                historyItem.subtitle.text = item.subtitle
                // showWarning chooses between the two trailing drawables. One is set in either
                // case, so a recycled row is always updated.
                val drawable = if (item.showWarning) ContextCompat.getDrawable(history.context,
                    R.drawable.content_adapter
                ) else ContextCompat.getDrawable(history.context,
                    R.drawable.content_adapter_2
                )
                historyItem.trailingIcon.setImageDrawable(drawable)
                val messageView = historyItem.value
                val message = item.message
                // A null message sets an empty string rather than leaving the previous row's text.
                messageView.text = if (message != null) history.context.getString(R.string.message_view, message) else ""
                historyItem.note.text = item.details
                // A formatter is built on each bind from the host and 4, then invoked with
                // passenger counts and a class index; its result is cast to String.
                val summaryFormatter = SearchSummaryFormatter(history, 4)
                val search = item.search
                // Zero children or infants are passed as null rather than 0.
                val children = if (search.numberOfChildren != 0) search.numberOfChildren else null
                val infants = if (search.numberOfInfants != 0) search.numberOfInfants else null
                // Maps the comfort class ordinal to the index the formatter takes: 1 gives 2, 2
                // gives 3, 3 gives 1, and 0 or any other ordinal gives 0. For example, a search
                // whose class has ordinal 3 is summarised with index 1.
                val comfortClassIndex = when (search.comfortClass.ordinal) {
                    1 -> 2
                    2 -> 3
                    3 -> 1
                    else -> 0
                }
                val summary = summaryFormatter.invoke(search.numberOfAdults, children, infants, comfortClassIndex)
                historyItem.extra.text = summary as String
            }
            else -> {
                val destinationHolder = holder as FilterListItemViewHolder
                val destinations = items as List<AirportPinData>
                val item = destinations.get(position)
                Picasso.get().load(item.imageUrl).into(destinationHolder.icon)
                // Destination rows pass the host as SearchFormTopDestinations and third argument
                // 1, where history rows pass 0.
                destinationHolder.itemView.setOnClickListener(SearchHistoryClickListener(host as SearchFormTopDestinations, this, position, 1))
                destinationHolder.title.text = item.title
                destinationHolder.subtitle.text = item.subtitle
            }
        }
    }

    /**
     * Inflates the row layout for the current mode. Only mode 5 reads itemViewType; every other
     * mode always builds the same holder class. Layouts are inflated against parent without
     * attaching, because the RecyclerView attaches holders itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemViewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.content_adapter, parent, false)
                ChartBarViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.content_adapter_4, parent, false)
                ButtonViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.content_adapter_2, parent, false)
                AlertApiClient(view)
            }
            3 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.content_adapter_6, parent, false)
                PopularAirlineViewHolder(view)
            }
            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.content_adapter_8, parent, false)
                PopularConnectionViewHolder(view)
            }
            5 -> {
                val container = host as FlightResultListLayout
                // Mode 5 inflates with the host's context rather than the parent's.
                val layoutInflater = LayoutInflater.from(container.context)
                when (itemViewType) {
                    1 -> {
                        layoutInflater.inflate(R.layout.content_adapter_15, parent, false).run {
                            FlightOfferViewHolder(this)
                        }
                    }
                    2 -> {
                        layoutInflater.inflate(R.layout.content_adapter_16, parent, false).run {
                            TwoLegFlightOfferViewHolder(this)
                        }
                    }
                    3 -> {
                        layoutInflater.inflate(R.layout.content_adapter_13, parent, false).run {
                            FlightSummaryViewHolder(this)
                        }
                    }
                    4 -> {
                        layoutInflater.inflate(R.layout.content_adapter_14, parent, false).run {
                            HeaderViewHolder(this)
                        }
                    }
                    6 -> {
                        layoutInflater.inflate(R.layout.content_adapter_12, parent, false).run {
                            AddUpBannerViewHolder(this)
                        }
                    }
                    else -> {
                        // Item type 5 (deal header) and any unlisted id land here, creating
                        // FlightResultHeaderViewHolder with the container passed in.
                        layoutInflater.inflate(R.layout.content_adapter_11, parent, false).run {
                            FlightResultHeaderViewHolder(container, this)
                        }
                    }
                }
            }
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.content_adapter_9, parent, false)
                FilterListTimesViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.content_adapter_10, parent, false)
                FilterListItemViewHolder(view)
            }
        }
    }

    /**
     * Only valid on an adapter built with the FlightResultListLayout constructor. In any other
     * mode items holds a plain list and the cast throws ClassCastException. The differ compares
     * the new list against currentList in the background and, when done, dispatches inserts,
     * removals, moves and changes to this adapter.
     */
    fun submitList(list: ArrayList<FlightOfferViewData>) {
        val differ = items as AsyncListDiffer<FlightOfferViewData>
        differ.submitList(list)
    }

    /**
     * Each constructor fixes the mode, keeps its host and starts with an empty collection, which
     * callers replace or fill later.
     */
    constructor(view: FlightChartContentView) : super() {
        viewType = 2
        host = view
        items = ArrayList<ChartContentViewData>()
    }

    constructor(view: DirectFlightsDiagramView) : super() {
        viewType = 1
        host = view
        items = ArrayList<DiagramRowData>()
    }

    constructor(view: PopularConnectionsDiagramView) : super() {
        viewType = 4
        host = view
        items = ArrayList<PopularConnectionsViewData>()
    }

    constructor(view: PopularAirlinesDiagramView) : super() {
        viewType = 3
        host = view
        items = ArrayList<PopularAirlinesViewData>()
    }

    /**
     * Starts from emptyList, which is read-only, so this mode's data changes only by assigning a
     * new list to items.
     */
    constructor(destinations: SearchFormTopDestinations) : super() {
        viewType = 7
        host = destinations
        items = emptyList<AirportPinData>()
    }

    /**
     * Also starts from a read-only empty list; history rows arrive only through a new assignment
     * to items.
     */
    constructor(history: SearchFormSearchHistory) : super() {
        viewType = 6
        host = history
        items = emptyList<SearchHistoryItem>()
    }

    constructor(chart: ChartContainerView) : super() {
        viewType = 0
        host = chart
        items = ArrayList<ChartContent>()
    }

    /**
     * Flight-result mode. items becomes an AsyncListDiffer wired to this adapter through
     * AdapterListUpdateCallback, so row notifications come from the differ and not from callers.
     */
    constructor(layout: FlightResultListLayout) : super() {
        viewType = 5
        host = layout
        // ItemDiffCallback supplies the item and content comparisons the differ uses when a new
        // list is submitted.
        val differ = AsyncListDiffer(
            AdapterListUpdateCallback(this),
            AsyncDifferConfig.Builder(ItemDiffCallback(25)).build(),
        )
        items = differ
        differ.addListListener { _, _ -> }
    }
}
