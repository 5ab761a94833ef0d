package resultlist

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the result list: whether it shows packages. */
data class SearchFormViewModel(
    val isPackage: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putBoolean("isPackage", isPackage)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFormViewModel {
            bundle.classLoader = SearchFormViewModel::class.java.classLoader
            return SearchFormViewModel(
                if (bundle.containsKey("isPackage")) bundle.getBoolean("isPackage") else false
            )
        }
    }
}
