/*
 * Has a fixed description and no cause; a() returns a fixed code string.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class InvalidEventPayloadException : ConsentLibExceptionK("Error trying go back from consentUI.", null) {

    val e: String = "sp_metric_invalid_event_payload"

    override fun a(): String {
        return e
    }
}
