/*
 * Reviews screen. It inflates its layout, wires the toolbar to navigate up and keeps references to
 * its progress bar, containers, rating summary and user-review list. It also obtains the details
 * view model, scoped to the back-stack entry of the details destination, so it shares one instance
 * with any other screen that uses that entry.
 */
package de.zalmebex.android.hotelkit.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import ui.fragment.NavControllerFinder
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.ui.common.ObservableNestedScrollView
import hoteldetails.DetailsViewModel

/**
 * All views are lateinit and assigned in onCreateView; touching one earlier throws.
 */
class ReviewsFragment : BaseFragment() {
  private lateinit var viewInflater: LayoutInflater
  private lateinit var progressBar: ProgressBar
  private lateinit var infoContainer: View
  private lateinit var ratingDetailsView: RatingDetailsView
  private lateinit var shopRatingsContainer: LinearLayout
  private lateinit var ratingsTitle: View
  private lateinit var userReviewsTitle: TextView
  private lateinit var userReviewsRecycler: RecyclerView
  private lateinit var viewModel: DetailsViewModel
  private lateinit var scrollView: ObservableNestedScrollView

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val rootView = inflater.inflate(R.layout.fragment_reviews, container, false).also {
      viewInflater = inflater
    }

    // Navigation-icon taps pop back one step in the navigation graph.
    rootView.findViewById<Toolbar>(R.id.reviews_toolbar).setNavigationOnClickListener {
      findNavController().navigateUp()
    }

    progressBar = rootView.findViewById(R.id.fragmentDetailsProgress)
    infoContainer = rootView.findViewById(R.id.fragmentDetailsInfoContainer)
    scrollView = rootView.findViewById(R.id.reviewsScrollView)
    ratingDetailsView = rootView.findViewById(R.id.ratingView)

    shopRatingsContainer = rootView.findViewById(R.id.details_shop_ratings)
    ratingsTitle = rootView.findViewById(R.id.details_ratings_title)
    userReviewsTitle = rootView.findViewById(R.id.details_user_reviews_title)
    userReviewsRecycler = rootView.findViewById(R.id.details_user_reviews_recycler_view)

    // The hosting activity must implement NavControllerFinder and the details destination must be
    // on the back stack, or this line throws.
    viewModel = (activity as NavControllerFinder).navController.getBackStackEntry(R.id.details)
      .let { ViewModelProvider(it).get(DetailsViewModel::class.java) }

    viewModel.livedata.observe(viewLifecycleOwner) { }

    return rootView
  }
}
