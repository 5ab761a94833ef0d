/*
 * Makes a text view square: it measures itself as wide as the width spec's size and uses that same
 * value as its height, ignoring the height spec.
 */
package de.zalmebex.android.hotelkit.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

class SquareTextView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val size = View.MeasureSpec.getSize(widthMeasureSpec)
    setMeasuredDimension(size, size)
  }
}
