/*
 * Single customer review row, filled by bindReview. For each rating entry it adds one mini score
 * row and switches the source badge. It then sets the title and shows the review text either whole
 * or as a shortened excerpt with a colored more part that opens the review link. Last, it prints
 * the review date formatted for the resolved locale.
 */
package de.zalmebex.android.hotelkit.ui.details

import android.content.Context
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.models.details.Reviews
import java.text.Format
import java.text.SimpleDateFormat
import app.locale.LocaleHelper

class ReviewView(context: Context, attrs: AttributeSet?) :
  LinearLayout(context, attrs) {

  /**
   * Lets code create the view without XML attributes.
   */
  constructor(context: Context) : this(context, null)

  private val nameText: TextView
  private val reviewText: TextView
  private val timestampText: TextView
  private val minisContainer: LinearLayout
  private val holidayCheckSource: View
  private val zalmebexSource: View

  init {
    val rootView = View.inflate(context, R.layout.details_review_item, this)

    nameText = rootView.findViewById(R.id.details_review_name)
    reviewText = rootView.findViewById(R.id.details_review_text)
    timestampText = rootView.findViewById(R.id.details_review_timestamp)
    minisContainer = rootView.findViewById(R.id.details_review_minis)
    holidayCheckSource = rootView.findViewById(R.id.review_source_holidaycheck)
    zalmebexSource = rootView.findViewById(R.id.review_source_zalmebex)
  }

  fun bindReview(detail: Reviews.Customer.Details, onMoreClick: (String) -> Unit) {
    detail.ratings?.let {
      // A non-null but empty ratings list leaves the badges and mini rows untouched.
      if (it.isEmpty()) return@let
      holidayCheckSource.visibility = View.GONE
      zalmebexSource.visibility = View.VISIBLE
      it.forEach { rating ->
        val minisView = View.inflate(context, R.layout.details_review_mini_item, null)
        val miniTitle = minisView.findViewById<TextView>(R.id.details_review_mini_title)
        val miniProgress = minisView.findViewById<ProgressBar>(R.id.details_review_mini_progressBar)
        val miniProgressValue = minisView.findViewById<TextView>(R.id.details_review_mini_value)
        miniTitle.text = rating.category
        // The raw score is used directly as progress, so it is read against the progress bar's
        // maximum from the layout.
        miniProgress.progress = rating.score
        miniProgressValue.text = context.getString(R.string.mini_progress_value, rating.score)
        miniProgress.progressTintList =
          ColorStateList.valueOf(ContextCompat.getColor(context, R.color.value_positive_green))
        minisContainer.addView(minisView)
      }
    }

    nameText.text = detail.title

    reviewText.let {
      if (detail.url != null) {
        // Keeps indices 0 through min(length - 1, 250). A 400-character text yields 251 characters
        // and a 10-character text stays whole. An empty text gives the range 0..-1 and so an empty
        // excerpt.
        val reviewBody = detail.text.slice(0..(detail.text.length - 1).coerceAtMost(250))
        val more = context.getString(R.string.more, reviewBody)
        val preparedText = SpannableString(more)
        // The span colors everything after the excerpt's length, which is the added more part when
        // the string resource puts the excerpt first.
        preparedText.setSpan(
          ForegroundColorSpan(resources.getColor(R.color.font_blue)),
          reviewBody.length,
          preparedText.length, 0
        )
        it.text = preparedText

        it.setOnClickListener { onMoreClick.invoke(detail.url) }

      } else {
        it.text = detail.text
      }
    }

    timestampText.let {
      val pattern = it.context.getString(R.string.pattern)
      val format: Format = SimpleDateFormat(pattern, LocaleHelper.resolveLocale(context))
      // date is treated as seconds and multiplied by 1000 to get the milliseconds the date format
      // expects.
      it.text = context.getString(R.string.review_view, format.format(detail.date * 1000))
    }
  }
}
