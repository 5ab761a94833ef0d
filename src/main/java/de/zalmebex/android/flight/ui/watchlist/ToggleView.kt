/*
 * A compound view with two tappable toggles, flights and hotels, that highlights whichever
 * DealType its own state holder's live data emits. Taps go to ToggleClickListener with index 0 or
 * 1. Highlighting starts only after observe(owner) subscribes this view to the holder, and from
 * then on onChanged gives the pill background to exactly one toggle.
 */
package de.zalmebex.android.flight.ui.watchlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import de.zalmebex.android.flight.R
import state.BaseView
import app.search.results.DealType
import app.search.results.ToggleClickListener
import app.search.results.WatchlistStateHolder

class ToggleView(context: Context, attrs: AttributeSet) : BaseView(context, attrs), Observer<DealType> {
    
    /**
     * Each ToggleView creates its own holder, and WatchlistFlightsFragment reads and seeds this
     * same instance through toggleView.viewModel.
     */
    override val viewModel: WatchlistStateHolder = WatchlistStateHolder()
    
    init {
        val li = LayoutInflater.from(getContext())
        // Passing this as the root attaches the inflated children, so the findViewById calls just
        // below can find them.
        li.inflate(R.layout.toggle_layout, this)
        val flightsToggle: View = findViewById(R.id.flights_toggle)
        val hotelsToggle: View = findViewById(R.id.hotels_toggle)
        
        // Flights uses index 0 and hotels uses 1, which matches WatchlistFlightsFragment's mapping
        // of 0 to FIRST and 1 to SECOND.
        flightsToggle.setOnClickListener(ToggleClickListener(this, 0))
        hotelsToggle.setOnClickListener(ToggleClickListener(this, 1))
    }
    
    override fun observe(owner: LifecycleOwner) {
        viewModel.liveData.observe(owner, this)
    }
    
    /**
     * The pill drawable goes on the active toggle and the other background is set to null, so a
     * switch never leaves both highlighted.
     */
    override fun onChanged(activeToggle: DealType) {
        val flightsToggle: View = findViewById(R.id.flights_toggle)
        val hotelsToggle: View = findViewById(R.id.hotels_toggle)
        
        when (activeToggle) {
            DealType.FIRST  -> {
                flightsToggle.background = ContextCompat.getDrawable(context, R.drawable.pill_background)
                hotelsToggle.background = null
            }
            
            DealType.SECOND -> {
                flightsToggle.background = null
                hotelsToggle.background = ContextCompat.getDrawable(context, R.drawable.pill_background)
            }
        }
    }
    
    companion object {
        const val FIRST_TOGGLE_INDEX: Int = 0
    }
    
}
