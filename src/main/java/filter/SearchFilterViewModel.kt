package filter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dealmodels.DealDetail

/** The hotel deal that the user picked in the deals sheet, which filters the result list. */
class SearchFilterViewModel : ViewModel() {
    val itemSelected = MutableLiveData<DealDetail>()

    /** Tells the result list to draw its rows again when another deal was picked. */
    val filterChanged: LiveData<DealDetail> = itemSelected
}
