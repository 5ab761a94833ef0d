package kf

import androidx.lifecycle.Observer
import searchform.SearchFormViewModel

/**
 * Hands a traveller count that the travellers screen changed on to the search being set up.
 * kind 0: the children's ages; kind 1: the number of rooms.
 */
class SearchFormObserver(private val viewModel: SearchFormViewModel, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val params = viewModel.searchParameters.value ?: return
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (value as? List<Int>)?.let { params.children = it.toList() }
            1 -> (value as? Int)?.let { params.numberRooms = it }
        }
        viewModel.searchParameters.value = params
    }
}
