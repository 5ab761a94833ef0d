/*
 * Selects by index one value or action for the search-results fragment: the fragment's factory,
 * the activity's view-model store or creation extras, the fragment itself, a back or price-matrix
 * action, or a short toast.
 */
package app.nav

import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import app.search2.PricematrixGroup
import app.search2.ResultBackEvent
import app.shell.BaseActivity
import de.zalmebex.android.flight.R
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FilterFragmentLambda(val fragment: SearchResultsFragment, val index: Int) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (index) {
            0, 1, 2, 3, 4, 5, 6, 9 -> return fragment.factory
            7 -> {
                fragment.analytics.track(ResultBackEvent.RESULT_BACK)
                // Cancels the result list's running jobs along with logging the back event; this
                // branch returns true rather than Unit.
                fragment.flightResultListViewModel.cancelJobs()
                return true
            }

            8 -> {
                val viewModel = fragment.flightResultListViewModel
                val activity = fragment.activity as BaseActivity
                viewModel.analytics.track(PricematrixGroup.INSTANCE)
                activity.navController.navigate(ActionOnlyNavDirections(R.id.action_filter_fragment_lambda))
                return Unit
            }

            // requireActivity throws if the fragment is detached. Store and extras come from the
            // activity, so a view model built from them lives at activity scope rather than being
            // tied to this fragment.
            10, 12, 14, 16, 17, 20, 22 -> return fragment.requireActivity().viewModelStore
            11, 13, 15, 18, 19, 21, 23 -> return fragment.requireActivity().defaultViewModelCreationExtras
            24 -> return fragment
            25 -> {
                Toast.makeText(fragment.context, fragment.getString(R.string.share_content_with_url), Toast.LENGTH_SHORT).show()
                return Unit
            }

            else -> {
                Toast.makeText(fragment.context, fragment.getString(R.string.filter_fragment_lambda), Toast.LENGTH_SHORT).show()
                return Unit
            }
        }
    }
}
