/*
 * Custom LinearLayout that inflates the hotel-infos layout into itself and keeps references to its
 * progress bar, info container, info and equipment content cards and a no-infos hint. Code outside
 * this class can read the hotel text and equipment categories, but only this class can replace
 * them. The two click callbacks start as no-op lambdas, so they can be invoked before anyone
 * assigns them.
 */
package de.zalmebex.android.hotelkit.ui.details

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import de.zalmebex.android.flight.R
import de.zalmebex.android.hotelkit.models.EquipmentCategory
import de.zalmebex.android.hotelkit.ui.common.ContentCard

class HotelInfoAndEquipmentView(
  context: Context,
  attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  var hotelInfo = ""
    private set

  private val progressBar: ProgressBar
  private val infoContainer: View
  private val infoTextCard: ContentCard
  private val equipmentCard: ContentCard
  private val noInfosHint: View

  var onInfoDetailsClickListener: () -> Unit = {}

  var onEquipmentDetailsClickListener: () -> Unit = {}

  var equipment = arrayOf<EquipmentCategory>()
    private set

  init {
    val rootView = inflate(context, R.layout.hotel_infos_view, this)

    // Each lookup starts from the topmost ancestor of the inflated view rather than from this
    // view.
    progressBar = rootView.rootView.findViewById(R.id.fragmentDetailsProgress)
    infoContainer = rootView.rootView.findViewById(R.id.fragmentDetailsInfoContainer)
    infoTextCard = rootView.rootView.findViewById(R.id.contentCardInfoText)
    equipmentCard = rootView.rootView.findViewById(R.id.contentCardEquipment)
    noInfosHint = rootView.rootView.findViewById(R.id.noInfosHint)
  }

  companion object {
    val EQUIPMENT_NAMES = arrayOf(
      "Wlan",
      "Klimaanlage",
      "Pool",
      "Konferenzräume",
      "Golf-Hotel",
      "Bar",
      "Nichtraucherzimmer",
      "Whirlpool",
      "Fitnessraum",
      "Parkplatz"
    )
  }
}
