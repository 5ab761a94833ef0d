/*
 * Converts Filter to and from a JSON object with Moshi. fromJson reads keys in any order, stores
 * each known value in a local and clears one bit of a mask per key seen. If all five keys
 * appeared, it calls the Filter constructor directly. Otherwise it passes the mask to Kotlin's
 * synthetic defaults constructor, looked up by reflection once and cached, so absent properties
 * take their declared defaults. toJson writes the same five keys in the same order, so the two
 * directions agree on names.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FilterJsonAdapter(moshi: Moshi) : JsonAdapter<Filter>() {
    /**
     * selectName returns a position in this list, so the order must match the when branches and
     * mask bits in fromJson: "titles" is 0 and "id" is 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("titles", "type", "items", "name", "id")

    private val titleAdapter: JsonAdapter<Label?> = moshi.adapter(Label::class.java, emptySet(), "title")
    /**
     * Serves both type and name, since both are nullable strings.
     */
    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")
    /**
     * A parameterized List<Item> type lets Moshi pick an element adapter for Item.
     */
    private val itemsAdapter: JsonAdapter<List<Item>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(), "items")
    /**
     * javaObjectType asks for the boxed Integer adapter, which matches the nullable Int property.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * The capacity of 28 is exactly the length of the returned text.
     */
    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(Filter)") }

    override fun fromJson(reader: JsonReader): Filter {
        var titleItem: Label? = null

        var type: String? = null

        var items: List<Item>? = null

        var name: String? = null

        var id: Int? = null

        reader.beginObject()
        
        // All bits start set; bit n is cleared when the key at options index n is read, so a bit
        // that stays set marks an absent key.
        var mask0 = -1
        
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    titleItem = titleAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, because the mask tracks
                    // only whether the key was present; a repeated key overwrites the earlier
                    // value.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    type = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    items = itemsAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    // name reuses the string adapter declared for type.
                    name = typeAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
            }
        }
        reader.endObject()

        // -32 is -1 with bits 0 to 4 cleared. Example: with only "titles" and "id" present, mask0
        // is -1 & ~1 & ~16 = -18, so this branch is skipped and type, items and name take their
        // defaults.
        if (mask0 == -32) {
            // Every property was present in the JSON, so use the constructor
            // directly
            return Filter(
                title = titleItem,
                type = type,
                items = items,
                name = name,
                id = id,
            )
        }

        // Reflectively invoke the synthetic defaults constructor (from the source model)
        // with our default mask and marker
        @Suppress("UNCHECKED_CAST")
        val localConstructor: Constructor<Filter> =
            this.cachedConstructor ?: Filter::class.java.getDeclaredConstructor(
                Label::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }

        // The arguments are the five values in declaration order, then mask0, whose set bits mark
        // the parameters to replace with defaults, then null in the marker slot. Every default in
        // Filter is null, so the absent properties end up null.
        return localConstructor.newInstance(
            titleItem,
            type,
            items,
            name,
            id,
            mask0,
            null
        )
    }

    @Volatile
    private var cachedConstructor: Constructor<Filter>? =
        null

    override fun toJson(
        writer: JsonWriter,
        value_: Filter?
    ) {
        // Only the top-level value is checked; null properties of a non-null Filter go to the
        // delegate adapters.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        // Names and order match options, so title goes out under "titles" and reads back into the
        // same property.
        writer.name("titles")
        titleAdapter.toJson(writer, value_.title)

        writer.name("type")
        typeAdapter.toJson(writer, value_.type)

        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)

        writer.name("name")
        typeAdapter.toJson(writer, value_.name)

        writer.name("id")
        idAdapter.toJson(writer, value_.id)

        writer.endObject()
    }
}
