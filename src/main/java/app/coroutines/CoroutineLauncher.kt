package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * The dispatchers a view model switches between, and the launch of background jobs.
 */
class CoroutineLauncher @JvmOverloads constructor(@JvmField val kind: Int = 22) {

    @JvmField
    val main: CoroutineDispatcher = Dispatchers.Main

    @JvmField
    val io: CoroutineDispatcher = Dispatchers.IO

    companion object {

        /**
         * Starts block in scope on the given context, e.g. a background dispatcher.
         */
        @JvmStatic
        fun launch(
            scope: CoroutineScope,
            context: CoroutineContext,
            block: Function2<CoroutineScope, Continuation<Unit>, Any?>
        ): Job {
            @Suppress("UNCHECKED_CAST")
            return scope.launch(context, block = block as suspend CoroutineScope.() -> Unit)
        }

        /**
         * The Iglu address of a tracking schema, e.g. visit at 1-0-0 gives
         * iglu:de.zalmebex/visit/jsonschema/1-0-0.
         */
        @JvmStatic
        fun formatSchema(launcher: CoroutineLauncher, name: String, version: String): String =
            "iglu:de.zalmebex/$name/jsonschema/$version"
    }
}
