/*
 * Takes an optional description and an optional Exception cause; a() returns a fixed code string.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class InvalidRequestException(description: String?, cause: Exception?) : com.lorrefen.gdpr_cmplibrary.exception.ConsentLibExceptionK(description, cause) {

    val e: String = "sp_metric_invalid_request_error"

    override fun a(): String {
        return e
    }
}
