/*
 * Has a fixed description and never has a cause; a() returns a fixed code string of its own.
 */
package com.lorrefen.gdpr_cmplibrary.exception

internal class InvalidResponseNativeMessageException : com.lorrefen.gdpr_cmplibrary.exception.ConsentLibExceptionK("Unexpected error trying to setNativeMsg attributes", null) {

    val e: String = "sp_metric_invalid_response_native_message"

    override fun a(): String {
        return e
    }
}
