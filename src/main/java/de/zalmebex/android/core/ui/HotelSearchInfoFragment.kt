/*
 * Shows a static info screen from a layout whose toolbar navigation button triggers the host
 * activity's back handling.
 */
package de.zalmebex.android.core.ui

import ui.fragment.BaseFragment
import ui.fragment.FilterFragmentContract as ScreenMarker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar

class HotelSearchInfoFragment : BaseFragment(), ScreenMarker {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here; the fragment manager adds the returned view.
        return inflater.inflate(R.layout.fragment_hotel_search_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is detached, activity is null and the tap is ignored.
        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { activity?.onBackPressed() }
    }
}
