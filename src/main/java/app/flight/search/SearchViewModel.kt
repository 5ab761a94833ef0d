package app.flight.search

import app.analytics.TrackerDispatcher
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.comfort.ComfortClass
import app.flight.results.AdultsCount
import app.flight.results.InfantsCount
import app.search2.SearchFormRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The passengers screen: the form's adults (passengerCount), children (selectedIndex) and infants
 * (passengerLimits) and its cabin class (cabinIndex: 0 economy, 1 premium economy, 2 business,
 * 3 first). Each change is written back to the search form. From 1 to 9 adults and up to 9
 * children travel; there are never more infants than adults.
 */
class SearchViewModel(@JvmField val tracker: TrackerDispatcher, @JvmField val searchRepository: SearchFormRepository) : ViewModel() {
    @JvmField val passengerCount = MutableLiveData<AdultsCount>()
    @JvmField val selectedIndex = MutableLiveData<Int>()
    @JvmField val passengerLimits = MutableLiveData<InfantsCount>()
    @JvmField val cabinIndex = MutableLiveData<Int>()
    private var context: Context? = null
    /** Children change on the screen's buttons directly; each change goes into the form too. */
    private val childrenObserver = Observer<Int> { save(children = it) }
    /** One write at a time, in the order asked: each reads the form's search and writes it back whole, so writes side by side would undo each other. */
    private val writes = Mutex()
    private val writer = Dispatchers.IO.limitedParallelism(1)

    init {
        selectedIndex.observeForever(childrenObserver)
    }

    override fun onCleared() {
        selectedIndex.removeObserver(childrenObserver)
    }

    /** Shows the passengers and cabin class of the form's search. */
    fun loadPassengers(context: Context) {
        this.context = context.applicationContext
        viewModelScope.launch(Dispatchers.IO) {
            val search = searchRepository.buildSearch(context)
            post(search.numberOfAdults, search.numberOfChildren, search.numberOfInfants)
            cabinIndex.postValue(cabinIndexOf(search.comfortClass))
        }
    }

    /** Applies [action] (one more or one less) to the adults. */
    fun adjustCount(action: DialogActionFunction) {
        val adults = action.invoke(passengerCount.value?.number ?: 1) as Int
        if (adults in 1..9) post(adults, selectedIndex.value ?: 0, minOf(passengerLimits.value?.number ?: 0, adults))
    }

    /** Applies [action] to the infants, as long as there are no more infants than adults; false when refused. */
    fun tryAdjustCount(action: DialogActionFunction): Boolean {
        val adults = passengerCount.value?.number ?: 1
        val infants = action.invoke(passengerLimits.value?.number ?: 0) as Int
        if (infants !in 0..adults) return false
        post(adults, selectedIndex.value ?: 0, infants)
        return true
    }

    fun selectComfortClass(comfortClass: ComfortClass) {
        cabinIndex.value = cabinIndexOf(comfortClass)
        save()
    }

    /** Back to one adult, no children and no infants, economy. */
    fun resetPassengers() {
        post(1, 0, 0)
        selectComfortClass(ComfortClass.ECONOMY)
    }

    private fun cabinIndexOf(comfortClass: ComfortClass) = when (comfortClass) {
        ComfortClass.ECONOMY -> 0
        ComfortClass.PREMIUM_ECONOMY -> 1
        ComfortClass.BUSINESS -> 2
        ComfortClass.FIRST_CLASS -> 3
    }

    private fun post(adults: Int, children: Int, infants: Int) {
        save(adults, children, infants)
        passengerCount.postValue(AdultsCount(adults, infants))
        selectedIndex.postValue(children)
        passengerLimits.postValue(InfantsCount(infants, infants < adults))
    }

    /** Writes the counts and the cabin class into the form's search. */
    private fun save(adults: Int? = null, children: Int? = null, infants: Int? = null) {
        val context = context ?: return
        viewModelScope.launch(writer) { writes.withLock {
            val search = searchRepository.buildSearch(context)
            adults?.let { search.numberOfAdults = it }
            children?.let { search.numberOfChildren = it }
            infants?.let { search.numberOfInfants = it }
            cabinIndex.value?.let { search.comfortClass = arrayOf(ComfortClass.ECONOMY, ComfortClass.PREMIUM_ECONOMY, ComfortClass.BUSINESS, ComfortClass.FIRST_CLASS)[it] }
            searchRepository.saveSearch(context, search, null)
        } }
    }
}
