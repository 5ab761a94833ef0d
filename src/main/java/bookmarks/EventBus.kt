package bookmarks

import androidx.lifecycle.MutableLiveData

/** The bookmark screens' events (changes, navigation): observers of this live data get each posted one. */
class EventBus : MutableLiveData<Any>() {
    fun post(event: Any) = postValue(event)
}
