/*
 * Holds one category of flight deals: its id, title, count, filter map and list of deals. It is
 * Parcelable so it can travel through bundles and Serializable as well. writeToParcel writes the
 * fields in a fixed order, so the CREATOR must read them back in exactly that order.
 */
package de.zalmebex.android.core.ui.deals.models.flight

import android.os.Parcel
import android.os.Parcelable
import app.flight.deals.FlightDeal2
import app.filter.FilterListMap
import java.io.Serializable
import app.deals.leadout.DealParcelCreator

data class FlightDealCategory constructor(
    val id: Int,
    var title: String = "",
    val count: Int,
    val filter: FilterListMap,
    val items: List<FlightDeal2>
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeInt(count)
        filter.writeToParcel(out, flags)
        // The item count is written before the items so a reader knows how many follow. An empty
        // list writes 0 and nothing more.
        out.writeInt(items.size)
        for (item in items)
            item.writeToParcel(out, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FlightDealCategory> = DealParcelCreator(6) as Parcelable.Creator<FlightDealCategory>
    }
}
