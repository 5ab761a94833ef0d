/*
 * Screen that shows a block of hotel information text in a single text view and navigates up when
 * the toolbar's navigation icon is tapped. The text arrives as a navigation argument.
 */
package de.zalmebex.android.hotelkit.ui.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import base.BaseFragment
import androidx.core.text.HtmlCompat
import de.zalmebex.android.flight.R
import hoteldetails.HotelInfosFragmentArgs

class HotelInfosFragment : BaseFragment() {

  /**
   * Arguments are parsed lazily on first access, which here happens inside onCreateView.
   */
  private val args by navArgs<HotelInfosFragmentArgs>()

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    val rootView = inflater.inflate(R.layout.fragment_hotel_infos, container, false)
    // The displayed text is the navigation argument read as HTML, not the raw argument.
    rootView.findViewById<TextView>(R.id.infosTextView).text = HtmlCompat.fromHtml(args.infoText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    rootView.findViewById<Toolbar>(R.id.infos_toolbar).setNavigationOnClickListener {
      findNavController().navigateUp()
    }
    return rootView
  }
}
