package hoteldetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import de.zalmebex.android.hotelkit.models.AccommodationDetails

/** The hotel shown by the details screens (details, offers, reviews), shared by them through the details graph. */
class DetailsViewModel : ViewModel() {
    /** The hotel's details once loaded. */
    val livedata = MutableLiveData<AccommodationDetails>()
}
