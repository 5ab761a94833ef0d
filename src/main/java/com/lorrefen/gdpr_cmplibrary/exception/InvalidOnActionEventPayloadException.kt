/*
 * Has a fixed description and no cause, and a() returns a fixed code string of its own.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class InvalidOnActionEventPayloadException : com.lorrefen.gdpr_cmplibrary.exception.ConsentLibExceptionK("Unexpected error when calling onAction.", null) {

    val e: String = "sp_metric_invalid_onAction_event_payload"

    override fun a(): String {
        return e
    }
}
