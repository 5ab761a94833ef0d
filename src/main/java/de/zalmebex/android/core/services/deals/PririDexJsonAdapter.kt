/*
 * Maps PririDex to and from a JSON object that holds two counts and a list under "deals". The
 * counts share one Int? adapter. The list goes through an adapter for a List of FlightDeal, built
 * from a parameterized type. fromJson clears one mask0 bit per matched key and then builds the
 * result either directly or through the cached defaults constructor. toJson writes the three keys
 * in options order.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [PririDex].
 *
 * @see PririDex
 */
class PririDexJsonAdapter(moshi: Moshi) : JsonAdapter<PririDex>() {
    /**
     * JSON names differ from the property names: "dealsTotalCount" fills totalCount,
     * "dealsFilteredCount" fills filteredCount and "deals" fills items, at indexes 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("dealsTotalCount",
            "dealsFilteredCount",
            "deals")
    private val totalCountAdapter: JsonAdapter<Int?> = moshi.adapter(
            Int::class.javaObjectType, emptySet(), "totalCount")
    /**
     * The parameterized type keeps FlightDeal as the element type, so each element is read with
     * Moshi's adapter for FlightDeal.
     */
    private val itemsAdapter: JsonAdapter<List<FlightDeal>?> = moshi.adapter(
            Types.newParameterizedType(List::class.java, FlightDeal::class.java),
            emptySet(),
            "items"
    )

    @Volatile
    private var cachedConstructor: Constructor<PririDex>? = null

    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(PririDex)") }

    override fun fromJson(reader: JsonReader): PririDex? {
        reader.beginObject()
        var totalCount: Int? = null
        var filteredCount: Int? = null
        var items: List<FlightDeal>? = null
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    totalCount = totalCountAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    filteredCount = totalCountAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared. For example, a body holding only "deals" yields
        // -1 - 4 = -5, so both counts take PririDex's declared defaults.
        return if (mask0 == -8) {
            PririDex(
                    totalCount = totalCount,
                    filteredCount = filteredCount,
                    items = items
            )
        } else {
            // List::class.java stands for the list parameter because the JVM signature erases the
            // FlightDeal element type.
            val localConstructor = cachedConstructor
                    ?: PririDex::class.java
                            .getDeclaredConstructor(Int::class.javaObjectType,
                                    Int::class.javaObjectType,
                                    List::class.java,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { cachedConstructor = it }

            localConstructor.newInstance(totalCount, filteredCount, items, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PririDex?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("dealsTotalCount")
        totalCountAdapter.toJson(writer, value.totalCount)
        writer.name("dealsFilteredCount")
        totalCountAdapter.toJson(writer, value.filteredCount)
        writer.name("deals")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
