/*
 * Detects when a scrollable view reaches its bottom: on each scroll change it compares the last
 * child's bottom edge with the visible bottom and then calls any registered listener.
 */
package de.zalmebex.android.hotelkit.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.core.widget.NestedScrollView

class ObservableNestedScrollView(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs) {

  var scrollViewListener: ScrollViewListener? = null

  override fun onScrollChanged(l: Int, t: Int, oldLeft: Int, oldTop: Int) {
    super.onScrollChanged(l, t, oldLeft, oldTop)

    val view = getChildAt(childCount - 1) as View
    // Example: a child bottom of 2000, a height of 800 and a scrollY of 1200 give 0, so the
    // listener fires, and it fires again on each later change while diff stays at or below 0.
    val diff = (view.bottom - (height + scrollY))

    if (diff <= 0) {
      scrollViewListener?.onScrolledToBottom()
    }
  }

  interface ScrollViewListener {
    fun onScrolledToBottom()
  }
}
