package ze

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the details gallery. */
data class DetailsGalleryFragmentArgs(
    val urls: Array<String>
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putStringArray("urls", urls)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailsGalleryFragmentArgs {
            bundle.classLoader = DetailsGalleryFragmentArgs::class.java.classLoader
            return DetailsGalleryFragmentArgs(
                requireNotNull(bundle.getStringArray("urls")) { "Argument \"urls\" is missing or null" }
            )
        }
    }
}
