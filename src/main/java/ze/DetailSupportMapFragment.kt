package ze

import android.os.Bundle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import de.zalmebex.android.hotelkit.models.SingleHotelLocation

/** The map of the hotel details: one marker on the hotel, named after it. */
class DetailSupportMapFragment : SupportMapFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val location = arguments?.getSerializable("k34") as SingleHotelLocation? ?: return
        getMapAsync { map ->
            val position = LatLng(location.latitude, location.longitude)
            map.addMarker(MarkerOptions().position(position).title(location.hotelName))
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14f))
        }
    }
}
