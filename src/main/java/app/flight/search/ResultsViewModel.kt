package app.flight.search

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bookmark.SearchActionLambda
import app.search2.DatabaseGateway
import app.search2.SearchFormRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The search form's top destinations: the most searched destinations of the app's country this
 * month (Top10DestinationsLoader); picking one puts it in the form (TopDestinationsSearchJob).
 */
class ResultsViewModel(
    @JvmField val repository: SearchFormRepository,
    @JvmField val searchRepository: DatabaseGateway
) : ViewModel() {
    @JvmField val results = MutableLiveData<List<AirportPinData>>()

    fun loadTopDestinations(context: Context) {
        viewModelScope.launch(Dispatchers.IO) { Top10DestinationsLoader(this@ResultsViewModel, context).run() }
    }

    /** Puts the picked destination in the form, then runs [flow] on the main thread. */
    fun searchDestination(context: Context, holder: AirportPinData, flow: SearchActionLambda) {
        viewModelScope.launch(Dispatchers.IO) { TopDestinationsSearchJob(this@ResultsViewModel, context, holder, flow).run() }
    }
}
