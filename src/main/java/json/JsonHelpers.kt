package json

import com.beust.klaxon.JsonArray
import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser

/** Parses this JSON text; null when it is not valid JSON. */
private fun String.parseJson(): Any? = try {
    Parser.default().parse(StringBuilder(this))
} catch (e: RuntimeException) {
    null
}

/** The JSON object in this text, or null when the text holds no object. */
fun String.parseObject(): JsonObject? = parseJson() as? JsonObject

/** The JSON object in this text as a plain map of its fields. */
fun String.toPlainMap(): Map<String, Any?>? = parseObject()?.map

/** The objects of the JSON array in this text, each as a plain map of its fields. */
fun String.toNamedValueList(): List<Map<String, Any?>>? =
    (parseJson() as? JsonArray<*>)?.filterIsInstance<JsonObject>()?.map { it.map }
