package de.zalmebex.android.hotelkit.models.search

import d8.b_2

/**
 * hotels is nullable while the tag lists are not, so callers must handle a missing hotel list.
 */
data class HotelData(

    @b_2("hotelInfos")
    val hotels: ArrayList<Accommodation>?,
    @b_2("tag")
    val tags: ArrayList<Tag>,
    @b_2("tagCategory")
    val tagCategories: ArrayList<TagCategory>
)
