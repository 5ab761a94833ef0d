package app.shared

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the result screens under one parent fragment: the texts and the navigation targets
 * they hand to each other.
 */
class SharedViewModel : ViewModel() {
    val textUpdates = MutableLiveData<String>()
    val navigationTargets = MutableLiveData<Int>()
}
