/*
 * Draws a price history as a filled cubic line chart. Assigning data removes duplicate timestamps,
 * sorts the items and turns each timestamp into an x offset from the earliest one before handing
 * the dataset to the chart. The chart, its axis formatters and its marker are set up once in
 * onFinishInflate, so data may only be assigned after that. formatDayMonth reverses the x mapping
 * with the stored baseTime, so baseTime must change together with every new data set.
 */
package de.zalmebex.android.flight.ui.pricealert

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import de.zalmebex.android.flight.app.FlightApplication
import app.locale.LocaleHelper
import app.format.FormatFactory
import app.pricealert2.PriceAlertAxisFormatter
import app.pricealert2.PriceAlertHistoryChartItem
import app.pricealert2.PriceAlertHistoryMarkerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import de.zalmebex.android.flight.R

class PriceAlertHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
	LinearLayout(context, attrs) {

	lateinit var chart: LineChart
	private var baseTime = 0L
	/**
	 * The chart is used here without a check, so assigning data before onFinishInflate has run
	 * throws UninitializedPropertyAccessException.
	 */
	var data = emptyList<PriceAlertHistoryChartItem>()
		set(value) {
			val set = mutableSetOf<Long>()
			// The filter keeps only the first item for each timestamp, because set.add returns
			// false for a repeat. Sorting afterwards puts the x values in ascending order for the
			// line.
			field = value.filter { set.add(it.timestampMillis) }
				.sortedBy { it.timestampMillis }
			baseTime = field.firstOrNull()?.timestampMillis ?: 0L
			val entries = field.map {
				// Long division truncates before the float conversion: an item 86,400,000 ms after
				// baseTime gets x = 86, and so does one 86,450,000 ms after it.
				Entry(((it.timestampMillis - baseTime) / 1_000_000).toFloat(), it.price)
			}
			val dataSet = LineDataSet(entries, "").apply {
				setDrawValues(false)
				lineWidth = 3.5f
				color = context.getColor(R.color.cyan)
				mode = LineDataSet.Mode.CUBIC_BEZIER
				isHighlightEnabled = true
				highLightColor = context.getColor(R.color.chart_highlight)
				setDrawVerticalHighlightIndicator(true)
				setDrawHorizontalHighlightIndicator(false)
				setDrawFilled(true)
				fillDrawable =
					ContextCompat.getDrawable(context, R.drawable.fading_gradient_blue_history)
				setDrawCircles(false)
			}
			with(chart) {
				// The label count is capped at 6 and forced, so 3 points give 3 evenly spaced
				// labels and 10 points give 6.
				xAxis.setLabelCount(if (field.size < 6) field.size else 6, true)

				// Null data for an empty list makes the chart show its no-data text instead of an
				// empty axis.
				this.data = if (entries.isNotEmpty()) LineData(dataSet) else null
				invalidate()
			}
		}
	var minValue = DEFAULT_OFFSET.toFloat()
	var maxValue = 180f

	lateinit var formatters: FormatFactory

	init {
		View.inflate(context, R.layout.widget_pricealerthistory, this)
	}

	override fun onFinishInflate() {
		super.onFinishInflate()
		val app = context.applicationContext as FlightApplication
		formatters = FormatFactory(LocaleHelper())

		chart = findViewById(R.id.chart)
		chart.apply {
			setPinchZoom(false)
			setScaleEnabled(false)
			setDragEnabled(false)
			description.isEnabled = false
			legend.isEnabled = false
			axisRight.isEnabled = false

			xAxis.apply {
				valueFormatter = PriceAlertAxisFormatter(this@PriceAlertHistoryView)
				this.position = XAxis.XAxisPosition.BOTTOM
				setDrawGridLines(false)
				setDrawAxisLine(false)
				textColor = getContext().getColor(R.color.gray)
			}

			axisLeft.apply {
				val formatter = PriceAlertAxisFormatter(this@PriceAlertHistoryView, context)
				valueFormatter = formatter
				setDrawAxisLine(false)
				setLabelCount(6, true)
				gridColor = getContext().getColor(R.color.gray200)
				textColor = getContext().getColor(R.color.gray)
			}

			setTouchEnabled(true)
			isHighlightPerTapEnabled = true
			isHighlightPerDragEnabled = true
			setNoDataText(getContext().getString(R.string.pricealert_history_empty))
			setNoDataTextColor(getContext().getColor(R.color.gray500));
			val marker = PriceAlertHistoryMarkerView(this@PriceAlertHistoryView, this@PriceAlertHistoryView.context)
			marker.chartView = this
			this.marker = marker
		}

		val fadingEdge = findViewById<View>(R.id.fadingEdge)
		findViewById<View>(R.id.info).setOnClickListener {
			// The fade runs on a hardware layer for 500 ms and is not reversed here.
			fadingEdge.animate().alpha(0.0f)
				.setInterpolator(DecelerateInterpolator()).setDuration(500).withLayer()
				.start()
		}
	}

	companion object {
		const val DEFAULT_OFFSET = 0

		/**
		 * Formats the given x axis value (offset to [baseTime] in steps of 1,000,000 ms) as dd.MM
		 * without a leading zero (eg. 13.01)
		 */
		@JvmStatic fun PriceAlertHistoryView.formatDayMonth(nanoValue: Long): String {
			val labelSDF = SimpleDateFormat("dd.MM", Locale.GERMANY)
			val calendar = Calendar.getInstance().apply {
				// Undoes the x mapping, for example x = 86 gives baseTime + 86,000,000. Because
				// data truncates, the result can be up to 999,999 ms earlier than the item's real
				// timestamp.
				timeInMillis = nanoValue * 1_000_000 + this@formatDayMonth.baseTime
			}
			val formattedDate = labelSDF.format(calendar.time)

			// Strips leading zeros unless they make up the whole string, so 05.03 becomes 5.03 and
			// the month's zero stays.
			val regExPattern = Pattern.compile("^0+(?!$)")
			return regExPattern.matcher(formattedDate).replaceFirst("")

		}
	}
}
