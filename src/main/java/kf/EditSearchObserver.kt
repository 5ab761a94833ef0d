package kf

import android.view.View
import androidx.lifecycle.Observer
import de.zalmebex.android.hotelkit.ui.search_form.EditSearchView

/** Shows a travellers count on the counters view. kind 0: the children (the list header only with children); kind 1: the rooms. */
class EditSearchObserver(private val view: EditSearchView, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val count = (value as? List<*>)?.size ?: 0
                view.childrenCountView.text = count.toString()
                view.childrenListHeader.visibility = if (count > 0) View.VISIBLE else View.GONE
            }
            1 -> view.roomsCountView.text = (value ?: "").toString()
        }
        view.updateButtonStates()
    }
}
