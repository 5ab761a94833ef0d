package util

import android.view.View

/** Shows and hides views: hidden views take no room. */
object ViewVisibilityUtils {

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun showIf(view: View, visible: Boolean) = if (visible) show(view) else hide(view)
}

fun View.show() = ViewVisibilityUtils.show(this)

fun View.hide() = ViewVisibilityUtils.hide(this)

fun View.setVisible(visible: Boolean) = ViewVisibilityUtils.showIf(this, visible)

fun List<View>.showViews() = forEach { it.show() }

fun List<View>.hideViews() = forEach { it.hide() }
