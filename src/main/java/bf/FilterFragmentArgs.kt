package bf

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the result filter screen; the result list hands the package flag as "isPackage" (OpenSearchSettings). */
data class FilterFragmentArgs(
    val isPackageSearch: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isPackage", isPackageSearch)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): FilterFragmentArgs {
            bundle.classLoader = FilterFragmentArgs::class.java.classLoader
            return FilterFragmentArgs(
                if (bundle.containsKey("isPackage")) bundle.getBoolean("isPackage") else false
            )
        }
    }
}
