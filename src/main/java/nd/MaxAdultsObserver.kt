package nd

import androidx.lifecycle.Observer
import de.zalmebex.android.hotelkit.ui.search_form.EditSearchView
import kf.PassengersViewModel

/** Shows the number of adults, keeps it at most max, and takes rooms down to one an adult. */
class MaxAdultsObserver(private val max: Int, private val view: EditSearchView, private val viewModel: PassengersViewModel) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        if (value != null && value > max) {
            viewModel.numberAdults.value = max
            return
        }
        view.adultsCountView.text = (value ?: "").toString()
        val rooms = viewModel.numberRooms.value
        if (value != null && rooms != null && rooms > value) viewModel.numberRooms.value = value
        view.updateButtonStates()
    }
}
