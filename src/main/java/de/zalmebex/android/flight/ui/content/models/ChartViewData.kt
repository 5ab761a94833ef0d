/*
 * Holds a chart's type, its content entries and its two axes, and writes them into an Android
 * Parcel by hand. writeToParcel writes the enum name, then the content count, then each entry,
 * then the x axis and then the y axis. Creator.createFromParcel must read them back in exactly
 * that order, or the fields will be misread.
 */
package de.zalmebex.android.flight.ui.content.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ChartViewData(val chartType: ChartType,
                         val chartContent: List<ChartContent>,
                         val xAxis: Axis,
                         val yAxis: Axis) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chartType.name)
        // The count goes first so the reader knows how many entries to rebuild. An empty list
        // writes 0 and reads back no entries.
        parcel.writeInt(chartContent.size)
        chartContent.forEach {
            it.writeToParcel(parcel, flags)
        }
        xAxis.writeToParcel(parcel, flags)
        yAxis.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<ChartViewData> {
        override fun createFromParcel(parcel: Parcel): ChartViewData {
            // valueOf throws if the stored name matches no ChartType constant.
            val chartType = ChartType.valueOf(parcel.readString()!!)
            val chartContentSize = parcel.readInt()
            val chartContentList = ArrayList<ChartContent>(chartContentSize)
            for (i in 0 until chartContentSize)
                chartContentList.add(parcelableCreator<ChartContent>().createFromParcel(parcel))

            // The axes are read after the content loop because writeToParcel writes them after the
            // content entries, x before y.
            return ChartViewData(
                    chartType = chartType,
                    chartContent = chartContentList,
                    xAxis = parcelableCreator<Axis>().createFromParcel(parcel),
                    yAxis = parcelableCreator<Axis>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<ChartViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChartViewData> = Creator()
    }
}
