/*
 * Shows the legal information screen as two tabs, privacy and terms of use, over a ViewPager. The
 * tabs are created while the view is inflated. The pager, its adapter and the two-way sync between
 * tabs and pages are set up afterwards, in onViewCreated. Tab selections move the pager through
 * ViewPagerOnTabSelectedListener, and page swipes reach the tabs through LegalTabPageListener.
 */
package de.zalmebex.android.core.ui.selretra.fragments

import app.account.AuthEvent
import app.analytics.TrackerDispatcher
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.selretra.handlers.LegalPagerAdapter as PriceFinderPagerAdapter
import com.google.android.material.tabs.TabLayout
import de.zalmebex.android.core.R
import ui.fragment.NavControllerFinder
import ui.fragment.StateObservingFragment
import ui.fragment.ToolbarStyle
import app.selretra.handlers.LegalTabPageListener
import app.locale.LocaleHelper
import app.util2.AppUtils.Companion.setUpButtonClickListener
import javax.inject.Inject

class SelreTraLegalFragment : StateObservingFragment() {

    @Inject lateinit var localeManager: LocaleHelper

    @Inject lateinit var analytics: TrackerDispatcher

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolbar: Toolbar
    lateinit var tabLayout: TabLayout
    var legalTitle: String? = null
    var legalSubtitle: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_legal_info, container, false)
        toolbar = root.findViewById(R.id.legal_toolbar)
        tabLayout = root.findViewById(R.id.tabs)
        // Call order fixes tab positions: privacy at 0 and terms at 1. The pager is synced by
        // position, so the adapter's pages must follow this order.
        tabLayout.addTab(R.string.privacy)
        tabLayout.addTab(R.string.terms_of_use)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracked in onViewCreated, so it fires on every view creation, including a return from
        // the back stack.
        analytics.track(AuthEvent(4))

        val navigationFinder = activity as NavControllerFinder
        setUpButtonClickListener(toolbar, navigationFinder, ToolbarStyle.DEFAULT)
        view.findViewById<ViewPager>(R.id.container).let { viewPager ->
            viewPager.adapter = PriceFinderPagerAdapter(this, childFragmentManager)
            viewPager.addOnPageChangeListener(LegalTabPageListener(this, tabLayout))
            tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(viewPager))
        }

    }

    /**
     * Member extension that uses the fragment's getString and requireContext, so it only works
     * while the fragment is attached. The title is uppercased with the app's resolved locale
     * rather than the device default. Passing tabCount == 0 selects the first tab added and leaves
     * later ones unselected.
     */
    fun TabLayout.addTab(title: Int) {
        val newTab = this.newTab().apply {
            val title = getString(title)
            setText(title.uppercase(LocaleHelper.resolveLocale(requireContext())))
        }
        addTab(newTab, tabCount == 0)
    }
}
