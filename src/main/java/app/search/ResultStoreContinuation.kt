/*
 * Attaches the time-validation bounds held in the shared reference to the TimeConstraints, then
 * passes the TimeConstraints to the callback.
 */
package app.search

import constraints.TimeConstraints
import constraints.TimeValidationConstraints
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class ResultStoreContinuation(
    private val durationBounds: TimeConstraints?,
    private val constraints: Ref.ObjectRef<TimeValidationConstraints?>,
    private val callback: SearchResultsSuspendLambda
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // When durationBounds is null, nothing is stored and the callback receives null.
        durationBounds?.timeBounds = constraints.element
        (callback as suspend (Any?, Any?) -> Any?)(scope, durationBounds)
    }
}
