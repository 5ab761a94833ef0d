/*
 * Card that inflates the hotel card content and styles it once at construction. The discount view
 * gets a shape background built from DiscountShape in the orange color, and the average price text
 * is drawn with a strike-through.
 */
package de.zalmebex.android.core.ui.deals.views

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.card.MaterialCardView
import de.zalmebex.android.flight.R
import shapes.DiscountShape

class HotelDealsContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : MaterialCardView(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hotel_card_content, this)
        val discountView = findViewById<View>(R.id.hotelCardDealsDiscount)
        val color: Int = ContextCompat.getColor(context, R.color.orange)
        discountView.background = ShapeDrawable(DiscountShape(color))
        findViewById<TextView>(R.id.hotelCardPriceAvg).apply {
            // ORing in the flag keeps whatever paint flags the text already has.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }
}
