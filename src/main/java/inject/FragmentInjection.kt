package inject

import androidx.fragment.app.Fragment
import app.callbacks.CallbackProvider

/**
 * Injects a fragment through the nearest CallbackProvider: a parent fragment, then the activity,
 * then the application.
 */
object FragmentInjection {

    @JvmStatic
    fun inject(fragment: Fragment) {
        var parent = fragment.parentFragment
        while (parent != null && parent !is CallbackProvider) {
            parent = parent.parentFragment
        }
        val activity = fragment.requireActivity()
        val provider = parent as? CallbackProvider
            ?: activity as? CallbackProvider
            ?: activity.application as? CallbackProvider
            ?: throw IllegalArgumentException("No injector was found for ${fragment.javaClass.canonicalName}")
        provider.callbacks.unregister(fragment)
    }
}
