/*
 * Inflates the result list layout for the content type given in the fragment arguments and passes
 * that type to the ResultListViewModel shared across the activity.
 */
package de.zalmebex.android.hotelkit.ui.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import base.BaseFragment
import de.zalmebex.android.flight.R
import filter.SearchFilterViewModel
import filter.ResultFilterViewModel
import resultlist.ResultListContent
import resultlist.ResultListViewModel
import search.SearchViewModel

class ResultListFragment : BaseFragment() {

    /**
     * The view models are activity-scoped and built with the inherited viewModelFactory, so this
     * fragment shares these instances with other fragments in the same activity.
     */
    private val searchViewModel by activityViewModels<SearchViewModel> { viewModelFactory }
    private val viewModel by activityViewModels<ResultListViewModel> { viewModelFactory }
    private val resultFilterViewModel by activityViewModels<ResultFilterViewModel> { viewModelFactory }
    private val searchFilterViewModel by activityViewModels<SearchFilterViewModel> { viewModelFactory }
    private lateinit var content: ResultListContent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the arguments or the key are missing, the content falls back to HOTEL_ONLY; a stored
        // Serializable of another type makes the cast throw.
        content = (arguments?.getSerializable(RESULT_LIST_CONTENT)
            ?: ResultListContent.HOTEL_ONLY) as ResultListContent
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_result_list, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // The content is written on every resume rather than once, so the shared view model is set
        // back to this fragment's content each time the fragment returns to the foreground.
        viewModel.content = content
    }

    companion object {
        /**
         * Arguments key under which callers store a ResultListContent.
         */
        const val RESULT_LIST_CONTENT = "resultListContent"
    }
}
