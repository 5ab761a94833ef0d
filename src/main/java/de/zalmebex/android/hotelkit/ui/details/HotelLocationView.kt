/*
 * Map preview of a hotel's location inside a LinearLayout. The view does not obtain a GoogleMap
 * itself: a caller must assign map before calling bindLocation, which does nothing while map is
 * null. Binding clears the map, centers it on the hotel's coordinates at zoom 14 and places one
 * hotel marker. Taps on the marker or anywhere on the map go to onMapClickListener with the same
 * details.
 */
package de.zalmebex.android.hotelkit.ui.details

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.Util
import de.zalmebex.android.hotelkit.models.AccommodationDetails

class HotelLocationView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs), LifecycleObserver {

  private val progressBar: ProgressBar
  private val distanceText: TextView
  private val mapView: MapView

  var onMapClickListener: OnMapClickListener? = null
  var map: GoogleMap? = null

  init {
    val rootView = View.inflate(context, R.layout.hotel_location_view, this)

    progressBar = rootView.findViewById(R.id.fragmentDetailsProgress)
    distanceText = rootView.findViewById(R.id.details_location_distance)
    mapView = rootView.findViewById(R.id.detail_map_preview)
  }

  @SuppressLint("PotentialBehaviorOverride")
  fun bindLocation(details: AccommodationDetails) {
    map?.let { map ->
      // The preview map only shows where the hotel is: no map toolbar and no gestures.
      map.uiSettings.isMapToolbarEnabled = false
      map.uiSettings.setAllGesturesEnabled(false)
      val location = LatLng(details.location.latitude, details.location.longitude)

      // Clearing first means a repeated bind leaves only the marker added by the latest call.
      map.clear()
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 14f))

      map.addMarker(
        MarkerOptions()
          .position(location)
          .icon(BitmapDescriptorFactory.fromBitmap(Util.getBitmap(context, R.drawable.map_icon_hotel_selected)))
      )
      // Returning true marks the marker tap as handled, so the map's default marker reaction is
      // skipped.
      map.setOnMarkerClickListener {
        onMapClickListener?.onMapClick(details)
        true
      }

      // Both listeners read onMapClickListener at tap time, so a listener set after binding is
      // still called.
      map.setOnMapClickListener { onMapClickListener?.onMapClick(details) }
    }
  }

  interface OnMapClickListener {
    fun onMapClick(details: AccommodationDetails)
  }
}
