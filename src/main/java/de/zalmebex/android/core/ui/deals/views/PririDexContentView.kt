/*
 * A material card that inflates the flight deals indicator section. It paints the accent view with
 * a TrapezoidShape in flight_blue and draws the price text struck through. All of this happens
 * once, in the constructor.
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
import app.shapes.TrapezoidShape
import de.zalmebex.android.core.ui.R

class PririDexContentView : MaterialCardView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        LayoutInflater.from(context).inflate(R.layout.section_flight_deals_indicator, this)

        val shape = findViewById<View>(R.id.accentView)
        val color = ContextCompat.getColor(context, R.color.flight_blue)
        // The ShapeDrawable draws the trapezoid across the accent view's bounds as its background.
        shape.background = ShapeDrawable(TrapezoidShape(color))
        val priceView = findViewById<TextView>(R.id.strikethroughText)
        // The OR keeps the existing paint flags and adds the strike-through.
        priceView.paintFlags = priceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }
}
