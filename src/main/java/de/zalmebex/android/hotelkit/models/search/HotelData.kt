/*
 * Gson fills these fields from the JSON keys hotelInfos, tag and tagCategory. The hotels list may
 * be null.
 */
package de.zalmebex.android.hotelkit.models.search

import com.google.gson.annotations.SerializedName

data class HotelData(

    @SerializedName("hotelInfos")
    val hotels: ArrayList<Accommodation>?,
    @SerializedName("tag")
    val tags: ArrayList<Tag>,
    @SerializedName("tagCategory")
    val tagCategories: ArrayList<TagCategory>
)
