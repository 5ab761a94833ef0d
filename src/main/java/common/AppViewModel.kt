package common

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State that the screens under one parent share: liveData tells its observers to reload what they
 * show (the search form reloads its deals); form is the search form that last showed a search.
 */
class AppViewModel : ViewModel() {
    @JvmField val liveData = MutableLiveData<Any?>()
    @JvmField val form = MutableLiveData<View>()

    fun resultsAvailableListener(view: View) {
        form.value = view
    }
}
