package category

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.zalmebex.android.core.ui.searchform.SearchFormTabs

/** State of the search form tabs: the tab chosen and the lowest price shown on each tab. */
class CategoryViewModel : ViewModel() {
    val flightMinPrice = MutableLiveData<String>()
    val hotelMinPrice = MutableLiveData<String>()
    val packageMinPrice = MutableLiveData<String>()
    val selectedCategory = MutableLiveData<SearchFormTabs.Category>()
}
