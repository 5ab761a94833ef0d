/*
 * Takes an optional description and an optional Throwable cause; a() returns a fixed code string.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class InvalidResponseConsentException(description: String?, cause: Throwable?) : com.lorrefen.gdpr_cmplibrary.exception.ConsentLibExceptionK(description, cause) {

    val e: String = "sp_metric_invalid_response_consent"

    override fun a(): String {
        return e
    }
}
