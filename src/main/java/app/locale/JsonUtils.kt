package app.locale

import com.beust.klaxon.JsonObject
import com.beust.klaxon.Parser

/** JSON texts of the services read as Klaxon objects, and back. */
object JsonUtils {

    /** The object [json] holds, or null when it holds something else. */
    @JvmStatic
    fun parseObject(json: String): JsonObject? = Parser.default().parse(StringBuilder(json)) as? JsonObject

    @JvmStatic
    fun toJsonString(json: JsonObject): String = json.toJsonString()
}
