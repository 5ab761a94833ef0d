package gb

import androidx.lifecycle.Observer
import searchform.SearchFormViewModel

/** kind 21: hands the number of adults that the travellers screen changed on to the search being set up. */
class AdultsObserver(private val viewModel: SearchFormViewModel, private val kind: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        val params = viewModel.searchParameters.value ?: return
        if (kind == 21 && value != null) {
            params.numberAdults = value
            viewModel.searchParameters.value = params
        }
    }
}
