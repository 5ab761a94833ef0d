package app.locale

import app.logging.Logger2

/**
 * Logs exceptions that callers catch, and runs work so that an exception is logged instead of
 * thrown.
 */
class ExceptionLogger : LocaleAwareScope {

    fun log(throwable: Throwable) {
        Logger2.error("Exception: $throwable", throwable)
    }

    /**
     * Returns the block's result, or null when it throws.
     */
    fun <T> catcher(block: () -> T): T? = try {
        block()
    } catch (e: Exception) {
        log(e)
        null
    }

    /**
     * Like catcher, and onDone runs afterwards either way.
     */
    fun <T> runLogged(onDone: () -> Any?, block: () -> T): T? = try {
        catcher(block)
    } finally {
        onDone()
    }
}
