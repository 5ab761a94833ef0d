package bf

import android.os.Bundle
import androidx.navigation.NavDirections
import de.zalmebex.android.flight.R

/** Opens the tag list of the filter filterName (FilterTagsFragment). */
class FilterSelectionDirection(private val filterName: String) : NavDirections {
    override fun getActionId(): Int = R.id.filterTagsFragment
    override fun getArguments(): Bundle = FilterTagsFragmentArgs(filterName).toBundle()
}
