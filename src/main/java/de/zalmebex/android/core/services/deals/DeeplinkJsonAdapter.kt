/*
 * Reads and writes Deeplink objects as JSON with one deepLink field through Moshi. fromJson
 * records in a bit mask whether the field appeared, then builds the object with the plain
 * constructor or, by reflection, with the defaults constructor, whose lookup is cached. toJson
 * always writes the field, even when its value is null.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeeplinkJsonAdapter(moshi: Moshi) : JsonAdapter<Deeplink>() {
    val options = JsonReader.Options.of("deepLink")

    val stringAdapter = moshi.adapter<String?>(String::class.java,
        emptySet(), "deepLink")

    override fun toString() = "GeneratedJsonAdapter(Deeplink)"

    override fun fromJson(reader: JsonReader): Deeplink? {
        reader.beginObject()
        var deepLink: String? = null
        // All bits start set, and bit 0 is cleared once deepLink is read, so a mask still at -1
        // means the field was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    deepLink = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Names not in options give -1, and their values are skipped instead of
                    // failing the read.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            Deeplink(deepLink)
        } else {
            // Defaults are filled in by the synthetic constructor that takes a bit mask and a marker
            val localConstructorRef = this.constructorRef ?: Deeplink::class.java.getDeclaredConstructor(
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            localConstructorRef.newInstance(deepLink, mask0, null)
        }
    }

    /**
     * Volatile so that a constructor cached by one thread is seen by others; a race only repeats
     * the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Deeplink>? = null

    override fun toJson(writer: JsonWriter, value_: Deeplink?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deepLink")
        stringAdapter.toJson(writer, value_.deepLink)
        writer.endObject()
    }
}
