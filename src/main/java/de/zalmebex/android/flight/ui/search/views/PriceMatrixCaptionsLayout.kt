/*
 * Observes PriceMatrixCaptionsData and turns it into a single caption line. When the search data
 * allows a price prediction it shows a passenger-count message; otherwise it shows a fixed
 * invalid-search message.
 */
package de.zalmebex.android.flight.ui.search.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.bookmark.ClickDispatcher
import app.coroutines.ListenerAdapter
import app.flight.results.PriceMatrixCaptionsData
import de.zalmebex.android.flight.R

class PriceMatrixCaptionsLayout(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), Observer<PriceMatrixCaptionsData> {

    private val messageView: TextView

    var listener: ListenerAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.constraint_price_matrix_captions, this)
        messageView = findViewById(R.id.priceMatrixCaptionsMessage)
    }

    override fun onChanged(data: PriceMatrixCaptionsData) {
        // Made visible on every update, whichever message follows.
        messageView.visibility = View.VISIBLE

        messageView.text = if (data.isSearchDataValidForPricePrediction) {
            val resources = context.resources
            val quantity = data.numberOfAdults
            // The plural form is picked from numberOfAdults, so 2 adults selects the other form;
            // the count and that word then fill the valid caption.
            val message =
                resources.getQuantityString(R.plurals.price_matrix_caption_passengers, quantity)

            context.getString(R.string.price_matrix_caption_valid, quantity, message)
        } else {
            context.getString(R.string.price_matrix_caption_invalid)
        }

        // A new ClickDispatcher is set on each update, so a click carries the most recent data.
        messageView.setOnClickListener(ClickDispatcher(15, this, data))
    }
}
