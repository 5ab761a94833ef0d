package touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import app.locale.AppUtilsKt

/**
 * Touching the scrolling form of the sign-in screens (kind 1 registration, 2 login) hides the
 * keyboard; the touch itself goes on to the scroll view.
 */
class ScrollTouchListener(
    @JvmField val kind: Int,
    @JvmField val fragment: Fragment,
    @JvmField val root: View
) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        fragment.activity?.let { AppUtilsKt.hideKeyboard(it, root) }
        return false
    }
}
