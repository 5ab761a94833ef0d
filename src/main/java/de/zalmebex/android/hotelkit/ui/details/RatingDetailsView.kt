/*
 * Summary block for a hotel's ratings. bindRatings fills a name label, a value label and a
 * description built from the overall score and count. It shows the per-category list only when
 * there are detail entries, and the list and its divider are always shown or hidden together.
 */
package de.zalmebex.android.hotelkit.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import d5.p0_2
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.models.details.Ratings
import ratings.RatingDetailsAdapter

class RatingDetailsView(
  context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  private val progressName: TextView
  private val progressValue: TextView
  private val descriptionText: TextView
  private val ratingsRecycler: RecyclerView
  private val divider: View

  init {
    val rootView = View.inflate(context, R.layout.rating_details_view, this)

    progressName = rootView.findViewById(R.id.ratingProgressName)
    progressValue = rootView.findViewById(R.id.ratingProgressValue)
    descriptionText = rootView.findViewById(R.id.mainProgressBarRatingDescription)
    ratingsRecycler = rootView.rootView.findViewById(R.id.ratings_recycler)
    divider = rootView.rootView.findViewById(R.id.divider)

    rootView.setOnClickListener {
    }
  }

  fun bindRatings(ratings: Ratings.Zalmebex) {
    p0_2.q(context, ratings.overall.score).let {
      // An empty result hides the name view, so no blank line is left.
      if (it == "") {
        progressName.visibility = View.GONE
      } else {
        progressName.visibility = View.VISIBLE
        progressName.text = it
      }
    }
    p0_2.r(ratings.overall.score).let {
      progressValue.text = it
    }

    // The description is formatted with the overall rating count.
    context.getString(2131886477, ratings.overall.count).let {
      descriptionText.text = it
    }

    ratings.details.isEmpty().let {
      val recyclerView = ratingsRecycler
      val viewDivider = divider

      // it is the emptiness flag of ratings.details; with no entries both the list and the divider
      // collapse.
      if (it) {
        recyclerView.visibility = View.GONE
        viewDivider.visibility = View.GONE
      } else {
        viewDivider.visibility = View.VISIBLE
        recyclerView.visibility = View.VISIBLE
        // Each bind installs a fresh layout manager and adapter, replacing whatever an earlier
        // bind set.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        // Disabling nested scrolling keeps the list from scrolling separately inside a scrolling
        // parent.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = RatingDetailsAdapter(recyclerView.context, ratings.details)
        recyclerView.invalidate()
      }
    }
  }
}
