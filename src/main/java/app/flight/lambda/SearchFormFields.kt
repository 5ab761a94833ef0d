package app.flight.lambda

import android.content.Context
import app.consent.ConsentRequestHandler

/**
 * The search form's fields, kept in the preferences file "search_form_<region>" so each region
 * keeps its own form. A field never written reads its default: the region's default airports, one
 * adult, economy, a return trip leaving tomorrow, empty airport labels.
 */
class SearchFormFields(private val context: Context, regions: List<*>, @JvmField val region: String) {
    private val name = "search_form_$region"

    private fun holder(default: Function0<*>) = ConsentRequestHandler(context, name) { default.invoke()!! }
    private val outboundAirportStartHolder = holder(DefaultStartAirportSupplier(regions, this))
    private val outboundAirportEndHolder = holder(DefaultEndAirportSupplier(regions, this))
    private val returnAirportStartHolder = holder(DefaultEndAirportSupplierAlt(regions, this))
    private val returnAirportEndHolder = holder(DefaultStartAirportSupplierAlt(regions, this))
    private val outboundDateHolder = holder(DefaultValueSupplier.defaultTomorrowDate)
    private val returnDateHolder = holder(DefaultValueSupplier.defaultTomorrowDate)
    private val flightTypeHolder = holder(DefaultValueSupplier.defaultOneC)
    private val comfortClassHolder = holder(DefaultValueSupplier.defaultOneA)
    private val adultsCountHolder = holder(DefaultValueSupplier.defaultOneB)
    private val childrenCountHolder = holder(DefaultValueSupplier.defaultZeroIntB)
    private val infantsCountHolder = holder(DefaultValueSupplier.defaultZeroIntC)
    private val outboundAirportStartLabelHolder = holder(DefaultValueSupplier.defaultEmptyStringC)
    private val outboundAirportEndLabelHolder = holder(DefaultValueSupplier.defaultEmptyStringD)
    private val returnAirportStartLabelHolder = holder(DefaultValueSupplier.defaultEmptyStringE)
    private val returnAirportEndLabelHolder = holder(DefaultValueSupplier.defaultEmptyStringF)

    var outboundAirportStart: String
        get() = outboundAirportStartHolder.getValue(this::outboundAirportStart)
        set(value) = outboundAirportStartHolder.setValue(value, this::outboundAirportStart)
    var outboundAirportEnd: String
        get() = outboundAirportEndHolder.getValue(this::outboundAirportEnd)
        set(value) = outboundAirportEndHolder.setValue(value, this::outboundAirportEnd)
    var returnAirportStart: String
        get() = returnAirportStartHolder.getValue(this::returnAirportStart)
        set(value) = returnAirportStartHolder.setValue(value, this::returnAirportStart)
    var returnAirportEnd: String
        get() = returnAirportEndHolder.getValue(this::returnAirportEnd)
        set(value) = returnAirportEndHolder.setValue(value, this::returnAirportEnd)
    var outboundDate: Long
        get() = outboundDateHolder.getValue(this::outboundDate)
        set(value) = outboundDateHolder.setValue(value, this::outboundDate)
    var returnDate: Long
        get() = returnDateHolder.getValue(this::returnDate)
        set(value) = returnDateHolder.setValue(value, this::returnDate)
    var flightType: Int
        get() = flightTypeHolder.getValue(this::flightType)
        set(value) = flightTypeHolder.setValue(value, this::flightType)
    var comfortClass: Int
        get() = comfortClassHolder.getValue(this::comfortClass)
        set(value) = comfortClassHolder.setValue(value, this::comfortClass)
    var adultsCount: Int
        get() = adultsCountHolder.getValue(this::adultsCount)
        set(value) = adultsCountHolder.setValue(value, this::adultsCount)
    var childrenCount: Int
        get() = childrenCountHolder.getValue(this::childrenCount)
        set(value) = childrenCountHolder.setValue(value, this::childrenCount)
    var infantsCount: Int
        get() = infantsCountHolder.getValue(this::infantsCount)
        set(value) = infantsCountHolder.setValue(value, this::infantsCount)
    var outboundAirportStartLabel: String
        get() = outboundAirportStartLabelHolder.getValue(this::outboundAirportStartLabel)
        set(value) = outboundAirportStartLabelHolder.setValue(value, this::outboundAirportStartLabel)
    var outboundAirportEndLabel: String
        get() = outboundAirportEndLabelHolder.getValue(this::outboundAirportEndLabel)
        set(value) = outboundAirportEndLabelHolder.setValue(value, this::outboundAirportEndLabel)
    var returnAirportStartLabel: String
        get() = returnAirportStartLabelHolder.getValue(this::returnAirportStartLabel)
        set(value) = returnAirportStartLabelHolder.setValue(value, this::returnAirportStartLabel)
    var returnAirportEndLabel: String
        get() = returnAirportEndLabelHolder.getValue(this::returnAirportEndLabel)
        set(value) = returnAirportEndLabelHolder.setValue(value, this::returnAirportEndLabel)
}
