package app.tutorial

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The tutorial overlay of the results screen: while it shows, the back press dismisses it
 * (FlightResultListFragmentHandler kind 0) instead of leaving the screen.
 */
class TutorialOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun dismiss() {
        visibility = View.GONE
    }
}
