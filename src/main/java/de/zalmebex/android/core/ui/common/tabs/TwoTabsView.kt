/*
 * A two-tab header whose labels come from the two_tabs_view XML attributes. Its visibility, click
 * handlers and highlighted tab follow observed TabsData. Construction inflates widget_two_tab_view
 * into this layout and binds the tab views. After that, each onChanged hides the container, then
 * shows it and attaches the current click handlers only when the data is visible and has tabs.
 */
package de.zalmebex.android.core.ui.common.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.flight.results.ViewClickListener
import app.tabs.TabSide
import app.tabs.TabsData
import de.zalmebex.android.core.ui.R

class TwoTabsView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), Observer<Any> {

    private lateinit var tabsContainer: View
    
    lateinit var tab1: TextView
    lateinit var tab2: TextView

    var onTab1Click: ViewClickListener? = null
    var onTab2Click: ViewClickListener? = null

    init {
        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.two_tabs_view, 0, 0)
        try {
            // getString gives null for an absent label, which leaves that tab without text.
            val tab1Label = a.getString(R.styleable.two_tabs_view_tab1_label)
            val tab2Label = a.getString(R.styleable.two_tabs_view_tab2_label)

            setTabLabels(tab1Label, tab2Label)

        } finally {
            // Recycling in finally releases the TypedArray even if inflating or binding the tabs
            // throws.
            a.recycle()
        }
    }

    private fun setTabLabels(tab1Label: String?, tab2Label: String?) {
        LayoutInflater.from(context).inflate(R.layout.widget_two_tab_view, this)

        tabsContainer = findViewById(R.id.tabs_container)
        tab1 = findViewById(R.id.tab1)
        tab1.text = tab1Label
        tab2 = findViewById(R.id.tab2)
        tab2.text = tab2Label
    }

    private fun highlightTab(highlight: TextView, unHighlight: TextView) {
        highlight.setTextColor(ContextCompat.getColor(context, R.color.active_tab_text))
        highlight.background = ContextCompat.getDrawable(context, R.drawable.two_tab_bg)

        unHighlight.setTextColor(ContextCompat.getColor(context, R.color.inactive_tab_text))
        unHighlight.background = null
    }

    override fun onChanged(data: Any) {
        val tabsData = data as TabsData

        tabsContainer.visibility = GONE

        if (tabsData.visible && tabsData.hasTabs) {
            tabsContainer.visibility = VISIBLE

            // Handlers are read at each change, so one assigned later takes effect only on the
            // next visible update.
            tab1.setOnClickListener(onTab1Click)
            tab2.setOnClickListener(onTab2Click)

            setActive(tabsData.tab)
        }
    }

    fun setActive(tab: TabSide) {
        when (tab) {
            // LEFT highlights tab1 and clears tab2's background; RIGHT does the reverse.
            TabSide.LEFT -> highlightTab(highlight = tab1, unHighlight = tab2)
            TabSide.RIGHT -> highlightTab(highlight = tab2, unHighlight = tab1)
        }
    }
}
