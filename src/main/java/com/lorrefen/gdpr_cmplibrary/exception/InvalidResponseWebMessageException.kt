/*
 * Takes a non-null description and an optional cause; a() returns a fixed code string.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class InvalidResponseWebMessageException(description: String, cause: Throwable?) : com.lorrefen.gdpr_cmplibrary.exception.ConsentLibExceptionK(description, cause) {

    val e: String = "sp_metric_invalid_response_web_message"

    override fun a(): String {
        return e
    }
}
