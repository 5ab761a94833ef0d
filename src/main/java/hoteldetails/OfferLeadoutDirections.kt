package hoteldetails

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import de.zalmebex.android.flight.R

/** Opens a hotel offer's link in the offer page (HotelLeadOutActivity, LeadOutArgs); the caller may put more arguments. */
class OfferLeadoutDirections(private val url: String, private val title: String?) : NavDirections {
    val argumentMap = HashMap<String, Any?>()

    override fun getActionId(): Int = R.id.hotelLeadOutActivity
    override fun getArguments(): Bundle = bundleOf("url" to url, "title" to title, *argumentMap.toList().toTypedArray())
}
