package tracking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/**
 * The view-model factory that activities and fragments are injected with: FlightComponent's
 * view-model map, keyed by view-model class, each value a provider of a new instance; a view model
 * that the map doesn't hold and that takes no arguments (common.AppViewModel) is created directly.
 */
class Tracker(private val creators: Map<Class<*>, Provider<*>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: return ViewModelProvider.NewInstanceFactory().create(modelClass)
        return creator.get() as T
    }
}
