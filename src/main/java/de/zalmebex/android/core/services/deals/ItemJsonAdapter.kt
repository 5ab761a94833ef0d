/*
 * Reads and writes Item as a JSON object, handing each property to a nested Moshi adapter.
 * fromJson matches keys to options by index, keeps each value in a local and clears one mask0 bit
 * per key it sees. When every key is present it calls the primary constructor. Otherwise it
 * reflectively calls Kotlin's default-arguments constructor with the mask, so absent properties
 * take their defaults. toJson writes all six keys in a fixed order.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [Item].
 *
 * @see Item
 */
class ItemJsonAdapter(moshi: Moshi) : JsonAdapter<Item>() {
    /**
     * Index order here must match the when branches in fromJson: "captions" is 0 through "id" is
     * 5. Reordering either side reads values into the wrong property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "captions", "subTitles", "title", "block", "order", "id"
    )
    private val labelAdapter: JsonAdapter<Label?> = moshi.adapter(Label::class.java, emptySet(), "label")
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Shared by block, order and id because all three are Int?; javaObjectType asks for the boxed
     * Integer, which fits those nullable properties.
     */
    private val blockAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "block")

    @Volatile
    private var cachedConstructor: Constructor<Item>? = null

    override fun toString(): String = buildString(26) { append("GeneratedJsonAdapter(Item)") }

    override fun fromJson(reader: JsonReader): Item? {
        reader.beginObject()
        var label: Label? = null
        var subtitle: Label? = null
        var title: String? = null
        var block: Int? = null
        var order: Int? = null
        var id: Int? = null
        // Starts with all bits set. Bit n is cleared when the key at options index n is read, and
        // a bit left set tells the defaults constructor to use that property's default.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    label = labelAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    subtitle = labelAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    title = titleAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    block = blockAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    order = blockAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    id = blockAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the low six bits cleared, meaning all keys appeared. For example, only
        // "title" and "id" give -1 - 4 - 32 = -37, which takes the else branch.
        return if (mask0 == -64) {
            Item(
                    label = label,
                    subtitle = subtitle,
                    title = title,
                    block = block,
                    order = order,
                    id = id
            )
        } else {
            val localConstructor = cachedConstructor
                    ?: Item::class.java
                            .getDeclaredConstructor(Label::class.java,
                                    Label::class.java,
                                    String::class.java,
                                    Int::class.javaObjectType,
                                    Int::class.javaObjectType,
                                    Int::class.javaObjectType,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { cachedConstructor = it }

            localConstructor.newInstance(label, subtitle, title, block, order, id, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Item?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Null properties are still passed to the nested adapters; whether a null pair appears in
        // the output depends on the writer's serializeNulls setting.
        writer.name("captions")
        labelAdapter.toJson(writer, value.label)
        writer.name("subTitles")
        labelAdapter.toJson(writer, value.subtitle)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("block")
        blockAdapter.toJson(writer, value.block)
        writer.name("order")
        blockAdapter.toJson(writer, value.order)
        writer.name("id")
        blockAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
