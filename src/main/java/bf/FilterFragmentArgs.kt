package bf

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the result filter screen. */
data class FilterFragmentArgs(
    val isPackageSearch: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isPackageSearch", isPackageSearch)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            return FilterFragmentArgs(
                if (bundle.containsKey("isPackageSearch")) bundle.getBoolean("isPackageSearch") else false
            )
        }
    }
}
