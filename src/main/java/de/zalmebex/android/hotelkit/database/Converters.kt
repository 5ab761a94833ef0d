package de.zalmebex.android.hotelkit.database

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import de.zalmebex.android.hotelkit.models.packagebooking.PackageFlight

/**
 * Room type converters that store lists and flights as JSON text. One Gson instance serves every
 * call.
 */
class Converters {
    /**
     * JvmField exposes gson to Java as a plain field instead of a getter.
     */
    @JvmField
    val gson = Gson()

    /**
     * Converts a JSON string to a List<Integer>
     *
     * @param value the value to convert
     */
    @TypeConverter
    fun jsonStringToList(value: String): List<Int> {
        // The TypeToken keeps the element type that erasure drops, so numbers come back as Int,
        // not Double.
        val typeToken = object : TypeToken<List<Int?>?>() {}.type
        return gson.fromJson(value, typeToken)
    }

    /**
     * Converts a JSON string to a PackageFlight object
     *
     * @param jsonString The JSON string to convert
     */
    @TypeConverter
    fun jsonStringToPackageFlight(jsonString: String?): PackageFlight? {
        // A null jsonString makes Gson return null, so a null column gives a null flight.
        val typeToken = object : TypeToken<PackageFlight?>() {}.type
        return gson.fromJson(jsonString, typeToken)
    }

    /**
     * Converts a List<Integer> to a Json string format
     *
     * @param value the List<Integer> to convert
     */
    @TypeConverter
    fun listToJsonString(value: List<Int>): String {
        // This is the inverse of jsonStringToList. A list of 1 and 2 becomes "[1,2]".
        return gson.toJson(value)
    }
}
