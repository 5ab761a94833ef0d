/*
 * Converts Label to and from a JSON object whose keys are locale codes, using one String adapter
 * for all seven values. fromJson records each value it finds and clears the bit for that value's
 * options index in mask0. The mask then decides between the primary constructor and the cached
 * reflective defaults constructor. toJson emits all seven keys in the same order as options.
 */
package de.zalmebex.android.core.services.deals

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [Label].
 *
 * @see Label
 */
class LabelJsonAdapter(moshi: Moshi) : JsonAdapter<Label>() {
    /**
     * Indexes 0 to 6 here line up with the when branches and with mask bits 1 through 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("de_DE",
            "en_GB", "de_AT", "es_ES", "fr_FR", "it_IT", "nl_NL")
    /**
     * The "de" name labels adapter lookup errors; the same String adapter is reused for all seven
     * fields.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "de")

    @Volatile
    private var cachedConstructor: Constructor<Label>? = null

    override fun toString(): String = buildString(27) { append("GeneratedJsonAdapter(Label)") }

    override fun fromJson(reader: JsonReader): Label? {
        reader.beginObject()
        var de: String? = null
        var en: String? = null
        var at: String? = null
        var es: String? = null
        var fr: String? = null
        var it: String? = null
        var nl: String? = null
        // After the loop, a bit that is still set marks a locale key that was missing.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A repeated key overwrites the earlier value; its bit is already clear, so
                    // the mask does not change.
                    de = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    en = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    at = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    es = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    fr = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    it = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    nl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -128 means bits 0 to 6 are all clear. For example, a body with only "de_DE" and "en_GB"
        // leaves -1 - 1 - 2 = -4 and goes to the else branch.
        return if (mask0 == -128) {
            Label(
                    de = de,
                    en = en,
                    at = at,
                    es = es,
                    fr = fr,
                    it = it,
                    nl = nl
            )
        } else {
            // The parameter list mirrors Kotlin's default-arguments constructor: the seven
            // properties, an Int mask and a DefaultConstructorMarker. If the property list
            // differed, this lookup would throw at runtime.
            val localConstructor = cachedConstructor
                    ?: Label::class.java
                            .getDeclaredConstructor(String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    String::class.java,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER
                            ).also { cachedConstructor = it }

            // Bits still set in mask0 make the constructor substitute defaults for those locales,
            // and null fills the marker slot.
            localConstructor.newInstance(de, en, at, es, fr, it, nl, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Label?) {
        // Writing a null Label needs a nullSafe() wrapper. A Label with null fields is written
        // field by field, and its null pairs appear only if the writer serializes nulls.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("de_DE")
        stringAdapter.toJson(writer, value.de)
        writer.name("en_GB")
        stringAdapter.toJson(writer, value.en)
        writer.name("de_AT")
        stringAdapter.toJson(writer, value.at)
        writer.name("es_ES")
        stringAdapter.toJson(writer, value.es)
        writer.name("fr_FR")
        stringAdapter.toJson(writer, value.fr)
        writer.name("it_IT")
        stringAdapter.toJson(writer, value.it)
        writer.name("nl_NL")
        stringAdapter.toJson(writer, value.nl)
        writer.endObject()
    }
}
