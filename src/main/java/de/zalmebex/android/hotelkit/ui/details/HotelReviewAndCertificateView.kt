/*
 * Pair of content cards for the hotel details screen, and both cards hide their details area. In
 * the review card, the details button forwards clicks to onRatingsDetailsClickListener. The
 * certificate card's content holds a separately inflated certificates layout with a stars view.
 */
package de.zalmebex.android.hotelkit.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import de.zalmebex.android.core.ui.common.StarsView
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.ui.common.ContentCard

class HotelReviewAndCertificateView(
  context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  private val reviewCard: ContentCard
  private val starsView: StarsView

  var onRatingsDetailsClickListener: () -> Unit = {}

  init {
    val rootView = View.inflate(context, R.layout.hotel_review_and_certificate_view, this)

    reviewCard = rootView.findViewById<ContentCard>(R.id.contentCardReview).apply {
      header.text = context.getString(R.string.hotel_review_and_certificate_view_header)
      details.visibility = View.GONE
      // The lambda reads the property on each click, so a listener assigned after construction is
      // the one invoked.
      detailsButton.setOnClickListener { onRatingsDetailsClickListener() }
      (detailsButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
        resources.getDimension(R.dimen.app_margin_16).toInt()
    }

    rootView.findViewById<ContentCard>(R.id.contentCardCertificate).apply {
      header.text = context.getString(R.string.header)
      details.visibility = View.GONE
      detailsButton.visibility = View.GONE
      // Inflated without a parent so it can be added to the card's content explicitly.
      val view = View.inflate(context, R.layout.certificates, null)
      starsView = view.findViewById(R.id.stars)
      content.addView(view)
    }
  }
}
