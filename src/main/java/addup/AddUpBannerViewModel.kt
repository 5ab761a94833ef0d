package addup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the search form's ad banner (de.zalmebex.android.flight.ui.advertisement.AddUpBannerView):
 * whether the ad page reported a loaded ad. The page reports on a WebView thread, so the value is posted.
 */
class AddUpBannerViewModel : ViewModel() {
    val adResponse = MutableLiveData<Boolean>()
}
