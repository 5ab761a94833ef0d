/*
 * Shows a static climate-information screen whose only wiring is the toolbar up button, driven
 * through the host activity. The host must implement NavControllerFinder, or the cast in
 * onCreateView throws.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import app.analytics.TrackerDispatcher
import ui.fragment.ToolbarStyle
import app.util2.AppUtils

import ui.fragment.NavControllerFinder
import ui.fragment.StateObservingFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import de.zalmebex.android.R

class SelreTraClimateInformationFragment : StateObservingFragment() {
    @JvmField
    var analytics: TrackerDispatcher? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_selretra_climate_info, container, false)
        val toolbar = view.findViewById<Toolbar>(R.id.selretra_climate_information_toolbar)
        // Here the up button uses ToolbarStyle.DEFAULT and no custom handler.
        AppUtils.setUpButtonClickListener(
            toolbar, activity as NavControllerFinder,
            ToolbarStyle.DEFAULT
        )
        return view
    }
}
