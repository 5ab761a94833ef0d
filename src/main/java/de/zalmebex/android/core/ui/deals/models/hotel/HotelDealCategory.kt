/*
 * Hotel deal category carrying an id, title, count, filter and item list, made Parcelable by hand
 * so it can pass between Android components.
 */
package de.zalmebex.android.core.ui.deals.models.hotel

import android.os.Parcel
import android.os.Parcelable
import dealcategory.DealCategory
import dealfilter.DealFilter
import dealitem.DealItem

data class HotelDealCategory(override val id: Int,
                             override var title: String,
                             override val count: Int,
                             override val filter: DealFilter,
                             val items: List<DealItem>
) : DealCategory, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Field order here must match the reads in createFromParcel. The item count is written first
     * so the reader knows how many items follow, for example 2 and then two items.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(title)
        out.writeInt(count)
        filter.writeToParcel(out, flags)
        out.writeInt(items.size)
        items.forEach {it.writeToParcel(out, flags)}
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotelDealCategory> = Creator()
    }

    class Creator : Parcelable.Creator<HotelDealCategory> {
        override fun createFromParcel(source: Parcel): HotelDealCategory = HotelDealCategory(
            source.readInt(), // id
            source.readString()!!, // title
            source.readInt(), // count
            DealFilter.CREATOR.createFromParcel(source), // filter
            List(source.readInt()) {DealItem.CREATOR.createFromParcel(source)} // items
        )

        override fun newArray(size: Int): Array<HotelDealCategory?> = arrayOfNulls(size)
    }
}
