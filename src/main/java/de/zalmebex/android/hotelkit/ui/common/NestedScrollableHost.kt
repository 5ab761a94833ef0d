package de.zalmebex.android.hotelkit.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Sits inside a ViewPager2 page and decides, per drag, whether its first child or the pager gets
 * the gesture.
 */
class NestedScrollableHost @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  private val touchSlop: Int
  var initialX = 0f
  var initialY = 0f

  init {
    touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  }

  private val child: View?
    get() = if (childCount > 0) getChildAt(0) else null

  /**
   * Finds the nearest ViewPager2 ancestor; with none, interception is left to FrameLayout.
   */
  private fun parentViewPager(): ViewPager2? {
    var view: View? = parent as? View
    while (view != null && view !is ViewPager2) {
      view = view.parent as? View
    }
    return view as? ViewPager2
  }

  /**
   * Orientation 0 is horizontal and 1 vertical; anything else throws. A finger delta of 12f checks
   * scroll direction -1, because dragging forward moves content backward.
   */
  fun canChildScroll(orientation: Int, delta: Float): Boolean {
    return when (orientation) {
      0 -> child?.canScrollHorizontally(-delta.sign.toInt()) == true
      1 -> child?.canScrollVertically(-delta.sign.toInt()) == true
      else -> throw IllegalArgumentException()
    }
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    parentViewPager()?.run {
      val orientation = orientation

      // Early return if child can't scroll in same direction as parent
      if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
        return@run
      }

      // Parents are barred from intercepting on down, until a move shows the gesture's direction.
      if (ev.action == MotionEvent.ACTION_DOWN) {
        initialX = ev.x
        initialY = ev.y
        this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
      } else if (ev.action == MotionEvent.ACTION_MOVE) {
        val dx = ev.x - initialX
        val dy = ev.y - initialY
        val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

        // movement along the pager's axis counts only half
        val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f

        if (scaledDx > touchSlop || scaledDy > touchSlop) {
          // True when the larger scaled component lies across the pager's axis.
          if (isVpHorizontal == (scaledDy > scaledDx)) {
            // Gesture is perpendicular, allow all parents to intercept
            this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
          } else {
            // Gesture is parallel, query child if movement in that direction is possible
            if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
              // Child can scroll, disallow all parents to intercept
              this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(true)
            } else {
              // Child cannot scroll, allow all parents to intercept
              this@NestedScrollableHost.parent.requestDisallowInterceptTouchEvent(false)
            }
          }
        }
      }
    }

    // Only the parents' interception is steered; this view's own decision stays FrameLayout's.
    return super.onInterceptTouchEvent(ev)
  }

}
