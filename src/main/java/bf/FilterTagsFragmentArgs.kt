package bf

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of a filter tag list. */
data class FilterTagsFragmentArgs(
    val filterName: String
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("filterName", filterName)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterTagsFragmentArgs {
            bundle.classLoader = FilterTagsFragmentArgs::class.java.classLoader
            return FilterTagsFragmentArgs(
                requireNotNull(bundle.getString("filterName")) { "Argument \"filterName\" is missing or null" }
            )
        }
    }
}
