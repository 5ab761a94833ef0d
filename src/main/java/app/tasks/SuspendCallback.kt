package app.tasks

import app.consent.MultiPurposeHandler
import kotlinx.coroutines.CoroutineScope

/**
 * What runs on the UI context once the saved searches are deleted (LogAndCollectTask, started by
 * DispatchLambda kind 9 from the settings' delete-history dialog): the settings screen's callback.
 * handler is the region view model's repository holder the task was started from.
 */
class SuspendCallback(handler: MultiPurposeHandler, private val callback: () -> Any?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callback()
    }
}
