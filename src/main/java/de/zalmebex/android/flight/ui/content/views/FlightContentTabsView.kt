/*
 * A two-tab header that observes FlightContentTabsViewData and shows the tabs only when both tabs
 * have content. Otherwise it stays hidden. When shown, the first tab is highlighted and each tab
 * gets its click listener. TabClickListener moves the highlight to the tab that was clicked and
 * then runs its action. Assign tab1Listener and tab2Listener before onChanged runs, because they
 * are read only there.
 */
package de.zalmebex.android.flight.ui.content.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import de.zalmebex.android.flight.R
import de.zalmebex.android.flight.ui.content.models.FlightContentTabsViewData

class FlightContentTabsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), Observer<Any?> {
    val tabsContainer: View
    val firstTab: TextView
    val secondTab: TextView
    var tab1Listener : TabClickListener? = null
    var tab2Listener : TabClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.flight_content_tabs, this)
        tabsContainer = findViewById(R.id.flight_content_tabs)
        firstTab      = findViewById(R.id.flight_content_tab1)
        secondTab     = findViewById(R.id.flight_content_tab2)
    }

    /**
     * The first argument gets the dark text and the underline, and the second gets light text and
     * no background, so swapping the arguments moves the highlight.
     */
    fun highlightTab(tab1: TextView, tab2: TextView) {
        tab1.setTextColor(context.getColor(R.color.font_gray_dark))
        tab1.background = context.getDrawable(R.drawable.underline)

        tab2.setTextColor(context.getColor(R.color.font_gray_light))
        tab2.background = null
    }

    override fun onChanged(data: Any?) {
        // Any other type, including null, throws ClassCastException here.
        data as FlightContentTabsViewData

        // Hiding first means data with one tab's content, or none, leaves the header gone.
        tabsContainer.visibility = View.GONE
        if (data.hasTab1Content && data.hasTab2Content) {
            tabsContainer.visibility = View.VISIBLE

            firstTab.setOnClickListener(tab1Listener)
            secondTab.setOnClickListener(tab2Listener)
            highlightTab(firstTab, secondTab)
        }
    }

    inner class TabClickListener(private val action: () -> Unit) : OnClickListener {
        override fun onClick(view: View) {
            // Any view other than firstTab is treated as the second tab.
            if (view == firstTab) {
                highlightTab(firstTab, secondTab)
            } else {
                highlightTab(secondTab, firstTab)
            }
            action.invoke()
        }
    }
}
