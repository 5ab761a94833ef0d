package kf

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The travellers being edited: adults, the ages of the children, and rooms. */
class PassengersViewModel : ViewModel() {
    val numberAdults = MutableLiveData<Int>()
    val children = MutableLiveData<MutableList<Int>>()
    val numberRooms = MutableLiveData<Int>()
    var adultsChanged = false
    var childrenChanged = false
    var roomsChanged = false

    /** Every room needs an adult, so there can be no more rooms than adults. */
    fun canAddRoom(): Boolean {
        val rooms = numberRooms.value ?: return false
        val adults = numberAdults.value ?: return false
        return rooms < adults
    }
}
