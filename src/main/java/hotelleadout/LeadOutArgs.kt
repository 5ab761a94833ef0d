package hotelleadout

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the hotel offer page. */
data class LeadOutArgs(
    val url: String,
    val title: String? = null,
    val source: String? = null
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
        putString("title", title)
        putString("source", source)
    }

    companion object {
        /** Throws where an argument without a default is missing. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): LeadOutArgs {
            bundle.classLoader = LeadOutArgs::class.java.classLoader
            return LeadOutArgs(
                requireNotNull(bundle.getString("url")) { "Argument \"url\" is missing or null" },
                if (bundle.containsKey("title")) bundle.getString("title") else null,
                if (bundle.containsKey("source")) bundle.getString("source") else null
            )
        }
    }
}
