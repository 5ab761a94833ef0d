package de.zalmebex.android.hotelkit.ui.details

import a5.c_2
import android.annotation.SuppressLint
import android.content.Context
import android.os.RemoteException
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.collection.d_2
import androidx.lifecycle.x_2
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import d5.p0_2
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.app.utils.Util
import de.zalmebex.android.hotelkit.models.AccommodationDetails
import z4.f_2
import y4.a_2

class HotelLocationView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs), x_2 {

  private val progressBar: ProgressBar
  private val distanceText: TextView
  private val mapView: MapView

  var onMapClickListener: OnMapClickListener? = null
  /**
   * Stays null until assigned from outside. While it is null, bindLocation does nothing.
   */
  var map: a_2? = null

  init {
    val rootView = View.inflate(context, R.layout.hotel_location_view, this)

    progressBar = rootView.findViewById(R.id.fragmentDetailsProgress)
    distanceText = rootView.findViewById(R.id.details_location_distance)
    mapView = rootView.findViewById(R.id.detail_map_preview)
  }

  @SuppressLint("PotentialBehaviorOverride")
  fun bindLocation(details: AccommodationDetails) {
    // Binding needs a map. Without one the location, marker and click handlers are all skipped.
    map?.let { map ->
      map.a.let { delegate ->

        map.d().let {
          // Every remote call rethrows RemoteException as the Maps SDK's unchecked
          // RuntimeRemoteException, so callers see one exception type.
          try {
            (it.b as f_2).A()
          } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
          }
          try {
            (it.b as f_2).N()
          } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
          }
          val location = LatLng(details.location.latitude, details.location.longitude)

          try {
            delegate.x()
          } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
          }
          // The camera update targets the hotel's coordinates at zoom level 14.
          val cameraUpdate = p0_2.u(location, 14f)
          try {
            delegate.r(cameraUpdate.b as v4.b_2)
          } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
          }

          map.a(
            c_2().apply {
              this.d = location
              this.g = d_2.f(Util.getBitmap(context, R.drawable.map_icon_hotel_selected))
            }
          )
          // This handler returns true. Both handlers pass the same details to onMapClickListener,
          // and with no listener set a click has no effect.
          map.e {
            onMapClickListener?.onMapClick(details)
            true
          }

          map.f { onMapClickListener?.onMapClick(details) }
        }
      }
    }
  }

  interface OnMapClickListener {
    fun onMapClick(details: AccommodationDetails)
  }
}
