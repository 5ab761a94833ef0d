/*
 * Shows a mixed list of suggester entries (labels, airports, service locations, nearby-airport
 * groups and recent searches) in a RecyclerView. Each entry's class picks a view-type number in
 * getItemViewType. onCreateViewHolder inflates a layout and holder for that number, and
 * onBindViewHolder fills the holder from the entry and attaches a click listener. The list lives
 * in units, which setItems replaces and then diffs against the previous list, so RecyclerView gets
 * per-row change notifications. The type numbers must agree across these three methods, because
 * binding casts both holder and item according to that number.
 */
package suggester

import de.zalmebex.android.flight.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.shell.BaseActivity
import app.suggester2.SuggesterItem
import app.suggester2.SuggesterLabel
import app.suggester2.SuggesterLastArrivalSearches
import app.suggester2.SuggesterLastDepartureSearches
import app.suggester2.SuggesterLastSearches
import app.suggester2.SuggesterMain
import app.suggester2.SuggesterSecondary
import app.suggester2.SuggesterServiceLocation
import app.suggester2.SuggesterServiceNearbyAirports
import app.suggester2.SuggesterShowNearbyAirports
import androidx.recyclerview.widget.AdapterListUpdateCallback
import suggester.EventAdapter as AirportRowViewHolderA
import suggester.DispatchAdapter as AirportRowViewHolderB
import suggester.AirportAdapter as AirportRowViewHolderC
import kotlin.math.roundToInt

/**
 * The activity is used for inflating layouts and formatting strings. Each click listener created
 * while binding also receives the adapter itself.
 */
class SuggesterAdapter(
    val context: BaseActivity,
    @JvmField val onLabelClick: Function1<Any?, Any?>,
    val formatter: Function1<Any?, Any?>,
    val onFlightClick: Function1<Any?, Any?>,
    val onServiceClick: Function1<Any?, Any?>,
    val onNearbyClick: Function1<Any?, Any?>,
    val onRecentClick: () -> Any?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until the first setItems call, and getItemCount treats null as an empty list.
     */
    var units: List<SuggesterItem>? = null

    /**
     * Maps each entry class to a view-type number; for example, a SuggesterSecondary entry yields
     * 3, which onCreateViewHolder turns into the multi-text layout. A null list or an unmatched
     * class falls back to 0.
     */
    override fun getItemViewType(position: Int): Int {
        // With units still null the safe call yields null, which matches none of the classes and
        // ends in the fallback branch.
        val item = units?.get(position)
        return when {
            item is SuggesterLabel -> 0
            item is SuggesterShowNearbyAirports -> 1
            item is SuggesterMain -> 2
            item is SuggesterSecondary -> 3
            item is SuggesterServiceLocation -> 4
            item is SuggesterServiceNearbyAirports -> 5
            item is SuggesterLastSearches -> 6
            item is SuggesterLastDepartureSearches -> 7
            item is SuggesterLastArrivalSearches -> 8
            else -> 0
        }
    }

    override fun getItemCount(): Int {
        return units?.size ?: 0
    }

    /**
     * Types 2, 7 and 8 inflate the same layout but build different holder classes. RecyclerView
     * only reuses a holder for the view type it was created for, so these holders never cross
     * between those types.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ctx = context
        return when (viewType) {
            0 -> {
                // attachToRoot is false because RecyclerView adds the row itself; the parent is
                // passed only so the layout parameters are resolved.
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_single_text, parent, false)
                SingleTextViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_suggester, parent, false)
                SuggesterViewHolder(view)
            }
            2 -> {
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_airport_c, parent, false)
                AirportRowViewHolderC(view)
            }
            3 -> {
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_multi_text, parent, false)
                // The child views are looked up once here so that each later bind only sets text
                // and visibility on the stored fields.
                MultiTextViewHolder(view).apply {
                    firstText = view.findViewById(R.id.main_Trc)
                    secondText = view.findViewById(R.id.main_Suffix)
                    thirdText = view.findViewById(R.id.main_Trr)
                    fourthText = view.findViewById(R.id.main_Trb)
                }
            }
            4 -> {
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_double_text, parent, false)
                DoubleTextViewHolder(view).apply {
                    firstText = view.findViewById(R.id.serviceLocation_Text)
                    secondText = view.findViewById(R.id.serviceLocation_CountryName)
                }
            }
            5 -> {
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_nearby_airports_group, parent, false)
                TripleTextViewHolder(view).apply {
                    firstText = view.findViewById(R.id.final_Trial)
                    secondText = view.findViewById(R.id.final_Trr)
                    thirdText = view.findViewById(R.id.final_Trb)
                }
            }
            6 -> {
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_optional_text, parent, false)
                OptionalTextViewHolder(view).apply {
                    textView = view.findViewById(R.id.optionalTextSingle_Text)
                }
            }
            7 -> {
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_airport_c, parent, false)
                AirportRowViewHolderB(view)
            }
            8 -> {
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_airport_c, parent, false)
                AirportRowViewHolderA(view)
            }
            else -> {
                val view = LayoutInflater.from(ctx).inflate(R.layout.recycler_item_single_text, parent, false)
                SingleTextViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding only happens for positions below getItemCount, which is nonzero only after units
        // has been set.
        val item = units!![position]
        // The type is derived again from the item with the same mapping that chose the holder, so
        // the casts in each branch match the holder built in onCreateViewHolder.
        val viewType = getItemViewType(position)
        val ctx = context
        when (viewType) {
            0 -> {
                val singleHolder = holder as SingleTextViewHolder
                val label = item as SuggesterLabel
                val resId = label.label
                val param = label.parameter
                // The label's parameter is passed as a format argument only when it is present;
                // otherwise the string resource is read as is.
                val text = if (param != null) ctx.getString(resId, param) else ctx.getString(resId)
                singleHolder.textView.text = text
            }
            1 -> {
                val suggesterHolder = holder as SuggesterViewHolder
                // The listener is set on every bind because recycled holders keep whatever
                // listener they were last given.
                suggesterHolder.itemView.setOnClickListener { onRecentClick.invoke() }
            }
            2 -> {
                val rowHolder = holder as AirportRowViewHolderC
                val mainItem = item as SuggesterMain
                val paramRow = mainItem.airport
                val iata = paramRow.shortName
                rowHolder.primaryText.text = iata
                // The airline_code_item string is formatted with the airport's iata, while
                // shortName fills the primary text.
                val secondary = ctx.getString(R.string.airline_code_item, paramRow.iata)
                rowHolder.secondaryText.text = secondary
                val countryName = paramRow.countryName
                rowHolder.tertiaryText.text = countryName
                // A metro value of exactly "1" shows the quaternary view; any other value,
                // including null, hides it.
                if (paramRow.metro == "1") {
                    rowHolder.quaternaryText.visibility = View.VISIBLE
                } else {
                    rowHolder.quaternaryText.visibility = View.GONE
                }
                val isListed = paramRow.metro == "1"
                val distText = rowHolder.quinaryText
                // The distance appears only for non-metro airports with a positive distance. For
                // example, 12.6 km rounds to 13 and is formatted with format_distance_km, while 0
                // or a negative value hides the view.
                if (!isListed && paramRow.distanceToLocationKm > 0) {
                    distText.visibility = View.VISIBLE
                    val distKm = paramRow.distanceToLocationKm.roundToInt()
                    val distStr = ctx.getString(R.string.format_distance_km, distKm)
                    distText.text = distStr
                } else {
                    distText.visibility = View.GONE
                }
                // The integer passed alongside the item differs from the secondary branch, which
                // passes 1, so the same listener class can tell the two row kinds apart.
                val clickListener = SuggesterClickListener(this, mainItem, 0)
                rowHolder.itemView.setOnClickListener(clickListener)
            }
            3 -> {
                val multiHolder = holder as MultiTextViewHolder
                val secondItem = item as SuggesterSecondary
                val paramSec = secondItem.airport
                val iata = paramSec.shortName
                multiHolder.firstText.text = iata
                val codeText = ctx.getString(R.string.airline_code_item, paramSec.iata)
                multiHolder.secondText.text = codeText
                val countryName = paramSec.countryName
                multiHolder.thirdText.text = countryName
                // Follows the same metro and distance rule as the main airport rows, but this
                // layout has no separate view that metro entries make visible.
                val isListed = paramSec.metro == "1"
                val distText = multiHolder.fourthText
                if (!isListed && paramSec.distanceToLocationKm > 0) {
                    distText.visibility = View.VISIBLE
                    val distKm = paramSec.distanceToLocationKm.roundToInt()
                    val distStr = ctx.getString(R.string.format_distance_km, distKm)
                    distText.text = distStr
                } else {
                    distText.visibility = View.GONE
                }
                val clickListener = SuggesterClickListener(this, secondItem, 1)
                multiHolder.itemView.setOnClickListener(clickListener)
            }
            4 -> {
                val doubleHolder = holder as DoubleTextViewHolder
                val locItem = item as SuggesterServiceLocation
                val paramLoc = locItem.title
                // The description is parsed as HTML in compact mode. A null description leaves a
                // null text, which TextView shows as empty.
                val htmlText = paramLoc.description?.let { HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT) }
                doubleHolder.firstText.text = htmlText
                val country = paramLoc.country
                doubleHolder.secondText.text = country
            }
            5 -> {
                val tripleHolder = holder as TripleTextViewHolder
                val groupItem = item as SuggesterServiceNearbyAirports
                val paramGroup = groupItem.airport
                val shortName = paramGroup.inputShort
                tripleHolder.firstText.text = shortName
                val codeDisplay = ctx.getString(R.string.airline_code_item, paramGroup.iata)
                tripleHolder.secondText.text = codeDisplay
                val distStr = paramGroup.distance
                val descStr = paramGroup.description
                // The combined distance and description text is set first and then overwritten
                // below when no distance is available. For example, a null or whitespace-only
                // distance with a null description leaves an empty string.
                val formatted = ctx.getString(R.string.final_distance_format, distStr, descStr)
                val secondaryTextView = tripleHolder.thirdText
                secondaryTextView.text = formatted
                // Without a distance only the description is shown
                if (distStr == null || distStr.isBlank()) {
                    secondaryTextView.text = descStr ?: ""
                }
                // Rows of types 5 to 8 use ClickDispatcher, each with its own fixed integer (16 to
                // 19), together with the adapter and the bound item.
                val clickListener = app.bookmark.ClickDispatcher(16, this, groupItem)
                tripleHolder.itemView.setOnClickListener(clickListener)
            }
            6 -> {
                val optionalHolder = holder as OptionalTextViewHolder
                val searchItem = item as SuggesterLastSearches
                val paramSearch = searchItem.compoundAirportSearchHistory
                // A general recent search is shown only as its departure and arrival codes joined
                // by the two_airport_codes_separated string.
                val depCode = paramSearch.routeDetails.iataStart
                val arrCode = paramSearch.routeDetails.iataArrival
                val routeText = ctx.getString(R.string.two_airport_codes_separated, depCode, arrCode)
                optionalHolder.textView.text = routeText
                val clickListener = app.bookmark.ClickDispatcher(17, this, searchItem)
                optionalHolder.itemView.setOnClickListener(clickListener)
            }
            7 -> {
                val depRowHolder = holder as AirportRowViewHolderB
                val depItem = item as SuggesterLastDepartureSearches
                val paramDep = depItem.compoundAirportSearchHistory
                val depCode = paramDep.routeDetails.iataStart
                // Recent departure rows take the code from the route and the name and country from
                // the origin record.
                depRowHolder.primaryText.text = depCode
                val depName = paramDep.origin.name
                val depDisplay = ctx.getString(R.string.airline_code_item, depName)
                depRowHolder.secondaryText.text = depDisplay
                val depDesc = paramDep.origin.countryName
                depRowHolder.tertiaryText.text = depDesc
                // Hidden on every bind so that a holder reused within this type never keeps the
                // view visible.
                depRowHolder.quaternaryText.visibility = View.GONE
                val clickListener = app.bookmark.ClickDispatcher(18, this, depItem)
                depRowHolder.itemView.setOnClickListener(clickListener)
            }
            8 -> {
                val depRowHolder = holder as AirportRowViewHolderA
                val arrItem = item as SuggesterLastArrivalSearches
                val paramArr = arrItem.compoundAirportSearchHistory
                // Mirrors the departure branch but reads the arrival code and the destination
                // record.
                val arrCode = paramArr.routeDetails.iataArrival
                depRowHolder.primaryText.text = arrCode
                val arrName = paramArr.destination.name
                val arrDisplay = ctx.getString(R.string.airline_code_item, arrName)
                depRowHolder.secondaryText.text = arrDisplay
                val arrDesc = paramArr.destination.countryName
                depRowHolder.tertiaryText.text = arrDesc
                depRowHolder.quaternaryText.visibility = View.GONE
                val clickListener = app.bookmark.ClickDispatcher(19, this, arrItem)
                depRowHolder.itemView.setOnClickListener(clickListener)
            }
        }
    }

    /**
     * Replaces the whole list and reports the differences instead of redrawing everything.
     */
    fun setItems(newItems: List<SuggesterItem>) {
        val oldItems = units
        // units must already hold the new list when the updates are dispatched, because
        // RecyclerView reads getItemCount and binds rows from it while handling the notifications.
        units = newItems
        // The callback receives the previous list, which is null on the first call, together with
        // the new one, so it can compare entries position by position.
        val dCallback = SuggesterDiffCallback().apply {
            this.oldItems = oldItems
            this.newItems = newItems
        }
        // calculateDiff runs synchronously on the calling thread, so the cost grows with the size
        // of both lists.
        val diffResult = DiffUtil.calculateDiff(dCallback)
        // AdapterListUpdateCallback turns the computed inserts, removals, moves and changes into
        // the adapter's matching notify calls.
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }
}
