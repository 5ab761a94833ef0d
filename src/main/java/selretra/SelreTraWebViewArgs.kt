package selretra

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the web page screens (SelreTraWebViewFragment, TitledWebViewFragment): the
 * page's url and the toolbar title, as the settings and account screens put them in the bundle.
 */
class SelreTraWebViewArgs(val url: String, val title: String?) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelreTraWebViewArgs {
            bundle.classLoader = SelreTraWebViewArgs::class.java.classLoader
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Required argument \"url\" is missing or null")
            return SelreTraWebViewArgs(url, bundle.getString("title"))
        }
    }
}
