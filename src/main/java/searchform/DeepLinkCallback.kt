package searchform

import de.zalmebex.android.hotelkit.models.SearchParameters
import de.zalmebex.android.hotelkit.ui.search_form.SearchFormFragment

/** Takes the search of a hotel deep link into the form and the shared search. */
class DeepLinkCallback(private val fragment: SearchFormFragment) : (SearchParameters) -> Unit {
    override fun invoke(params: SearchParameters) {
        fragment.getSearchViewModel().saveSearchParameters(params)
        fragment.getSearchParamsViewModel().searchParameters.value = params
    }
}
