package holders

import kotlin.jvm.internal.Lambda

/**
 * The item listener a deal list hands each tapped deal to; kind 1 passes it on to [callback].
 */
class FilterCallbackHolder(val kind: Int, val callback: (Any?) -> Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = callback(value)
}
