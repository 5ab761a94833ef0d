/*
 * Copies the duration bounds in callbackRef onto the time constraints when they exist, then calls
 * handler with the scope and the constraints, even when they are null.
 */
package app.search

import constraints.DurationValidationConstraints
import constraints.TimeConstraints
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

suspend fun applyFilter(
    scope: CoroutineScope,
    constraints: TimeConstraints?,
    callbackRef: Ref.ObjectRef<*>,
    handler: SearchResultsSuspendLambda) {
    if (constraints != null) {
        constraints.durationBounds = callbackRef.element as DurationValidationConstraints?
    }
    (handler as suspend (Any?, Any?) -> Any?)(scope, constraints)
}
