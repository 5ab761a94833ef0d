/*
 * Reads and writes TinyId as a JSON object with a single "tinyId" string. fromJson clears bit 0 of
 * mask0 when that key is present. In that case it uses the primary constructor; otherwise it uses
 * the cached reflective defaults constructor.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [TinyId].
 *
 * @see TinyId
 */
class TinyIdJsonAdapter(moshi: Moshi) : JsonAdapter<TinyId>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tinyId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tinyId")

    @Volatile
    private var cachedConstructor: Constructor<TinyId>? = null

    override fun toString(): String = buildString(28) { append("GeneratedJsonAdapter(TinyId)") }

    override fun fromJson(reader: JsonReader): TinyId? {
        reader.beginObject()
        var tinyId: String? = null
        // 0.inv() is -1, all bits set, the same start value the other adapters use.
        var mask0 = 0.inv()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    tinyId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
            }
        }
        reader.endObject()
        // -2 means the key was read. For {} the mask stays -1, and tinyId takes its default
        // through the reflective path.
        return if (mask0 == -2) {
            TinyId(tinyId = tinyId)
        } else {
            val localConstructor = cachedConstructor
                    ?: TinyId::class.java
                            .getDeclaredConstructor(String::class.java,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { cachedConstructor = it }

            localConstructor.newInstance(tinyId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: TinyId?) {
        // Only the TinyId itself must be non-null; a null tinyId is handed on to the String
        // adapter.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("tinyId")
        stringAdapter.toJson(writer, value.tinyId)
        writer.endObject()
    }
}
