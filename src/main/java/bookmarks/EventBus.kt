package bookmarks

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** The bookmark screens' events (changes, navigation): observers of this live data get each posted one. */
class EventBus : MutableLiveData<Any>() {
    fun post(event: Any) { Handler(Looper.getMainLooper()).post { value = event } }
}
