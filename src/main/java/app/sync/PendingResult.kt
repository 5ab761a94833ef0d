package app.sync

/**
 * A one-time wake-up between a waiter and the work it waits for: signaled keeps a wake-up that
 * came before anyone waited; wakeUp is the waiter to resume.
 */
class PendingResult {
    @JvmField
    var signaled: Boolean = false

    @JvmField
    var wakeUp: (() -> Unit)? = null
}
