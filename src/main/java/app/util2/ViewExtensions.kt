package app.util2

import android.view.View
import androidx.appcompat.widget.Toolbar
import ui.fragment.NavControllerFinder

// Extension forms of AppUtils' view helpers (a file of their own, so their JVM names don't clash with AppUtils').

fun View.showView() = AppUtils.showView(this)

fun View.hideView() = AppUtils.hideView(this)

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun Toolbar.setUpButtonClickListener(navControllerFinder: NavControllerFinder?, onUpButtonClick: () -> Any?) =
    AppUtils.setUpButtonClickListener(this, navControllerFinder, onUpButtonClick)
